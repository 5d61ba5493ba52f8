/*
 * A dialog that shows a title and, optionally, a phone input pre-filled from saved preferences,
 * and passes the result to a Listener on submit. setContent decides whether the input is visible,
 * and the submit handler reads that visibility to choose onConfirm or onConfirmText. setContent
 * may only run after onCreate, since onCreate binds the views it uses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.PrefsManager;

import com.dalnetra.cheku.R;

public class InputDialog extends Dialog {
    public ImageView closeView;
    public EditText phoneInput;
    public TextView submitButton;
    public TextView titleView;
    public Listener listener;

    public interface Listener {
        void onConfirm();

        void onConfirmText(String phone);
    }

    public InputDialog(Context context) {
        super(context);
    }

    /**
     * The visibility is read back right after it is set, so the saved "u_phone" value is loaded
     * only when askPhone is true. It falls back to an empty string when nothing is saved.
     */
    public void setContent(String message, boolean askPhone) {
        this.phoneInput.setVisibility(askPhone ? View.VISIBLE : View.GONE);
        if (this.phoneInput.getVisibility() == View.VISIBLE) {
            this.phoneInput.setText(PrefsManager.getInstance().prefs.getString("u_phone", ""));
        }
        this.titleView.setText(message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_input);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // On a screen 1080 px wide the dialog becomes 1020 px wide, leaving 30 px on each side
        // once it is centred.
        attributes.width = displayMetrics.widthPixels - 60;
        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.closeView = (ImageView) findViewById(R.id.img_close);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.phoneInput = (EditText) findViewById(R.id.edt_phone);
        this.submitButton = (TextView) findViewById(R.id.txt_submit);
        // The close icon dismisses the dialog without telling the listener.
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputDialog.this.dismiss();
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set by now. Each path notifies it first and then dismisses.
                // The typed text is passed as entered, untrimmed, and may be empty.
                if (InputDialog.this.phoneInput.getVisibility() != View.VISIBLE) {
                    InputDialog.this.listener.onConfirm();
                    InputDialog.this.dismiss();
                    return;
                }
                String phone = InputDialog.this.phoneInput.getText().toString();
                InputDialog.this.listener.onConfirmText(phone);
                InputDialog.this.dismiss();
            }
        });
    }
}
