/*
 * Forwards a click to the listener of an ImageDialog as a confirm call and does not dismiss the
 * dialog itself.
 */
package app.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final ImageDialog dialog;

    public CloseClickListener(ImageDialog imageDialog) {
        this.dialog = imageDialog;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click does nothing and the dialog stays open.
        if (this.dialog.listener != null) {
            this.dialog.listener.onConfirm(this.dialog, true);
        }
    }
}
