/*
 * Shows a loading dialog with a custom style and layout; it cannot be cancelled in the usual way,
 * and the back key closes it only while it is showing.
 */
package com.dalnetra.cheku.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.dalnetra.cheku.R;

public class LoadView extends Dialog {
    public LoadView(Context context) {
        super(context, R.style.pop_dialog_style);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isShowing()) {
            this.dismiss();
        }
        // Every key is reported as handled, so the default Dialog key handling never runs and back
        // works only through the dismiss above.
        return true;
    }
}
