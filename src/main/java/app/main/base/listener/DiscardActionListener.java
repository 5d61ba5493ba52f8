package app.main.base.listener;

import android.app.Activity;

import app.dialog.PhoneDialog;

/**
 * "Give up this listing?" dialog of the upload form: the right button (0) closes the dialog and the
 * form, the left one (1) only the dialog.
 */
public class DiscardActionListener implements PhoneDialog.ActionListener {
    public final Activity activity;
    public final PhoneDialog dialog;

    public DiscardActionListener(Activity activity, PhoneDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void handleAction(int action) {
        // The dialog closes on either button. Only action 0 also finishes the activity, so any
        // other value acts like the left button.
        dialog.dismiss();
        if (action == 0) {
            activity.finish();
        }
    }
}
