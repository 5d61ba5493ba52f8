/*
 * Corrects the text after each edit: a leading dot gets a zero before it, and any digits past the
 * second decimal are removed.
 */
package app.prefs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an input a plain decimal number: a leading "." becomes "0." and at most two decimals are kept.
 */
public class DecimalInputWatcher implements TextWatcher {
    public final EditText editText;

    public DecimalInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            // For example, ".5" becomes "0.5". Changing the Editable calls afterTextChanged again,
            // and that second pass finds nothing to change.
            s.insert(0, "0");
        } else if (text.contains(".") && text.length() - text.indexOf(".") > 3) {
            s.delete(text.indexOf(".") + 3, text.length());
        }
    }
}
