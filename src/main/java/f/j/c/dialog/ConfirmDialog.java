/*
 * Shows a modal two-button dialog and reports the user's choice to a Callback. The allow button
 * calls onSuccess(null) and the cancel button calls onError(null). The text comes from a plain or
 * a spannable message, depending on which constructor was used. Layout, style and view IDs are
 * looked up by name at run time through CommonUtils. The buttons and the back key close it through
 * the static dismissDialog, which acts on the shared instance field rather than on the receiver.
 */
package f.j.c.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.util.CommonUtils;
import sdk.verify.Callback;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public SpannableString spannableMessage;
    public String message;
    public Callback callback;
    /**
     * Shared handle that dismissDialog closes and clears; when it is null, dismissDialog only
     * resets it.
     */
    public static ConfirmDialog instance;

    public ConfirmDialog(Context context, String message, Callback callback) {
        super(context, CommonUtils.getResourceId(context, "style", "Dialog_Common"));
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    /**
     * Any exception from dismissing is swallowed, for example the IllegalArgumentException thrown
     * when the window is no longer attached. The instance field is cleared in every case, so a
     * second call does nothing.
     */
    public static void dismissDialog() {
        try {
            if (instance != null) {
                if (instance.isShowing()) {
                    instance.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {

        } catch (Exception e) {
        } finally {
            instance = null;
        }
    }

    @Override
    public final void onClick(View v) {
        // Resource IDs are resolved by name on each click, and clicks on any other view are
        // ignored. The dialog is closed before the callback runs.
        int viewId = v.getId();
        if (viewId == CommonUtils.getResourceId(context, "id", "yjyz_alert_dialog_cancel")) {
            dismissDialog();
            if (callback != null) {
                callback.onError(null);
            }
        } else if (viewId == CommonUtils.getResourceId(context, "id", "yjyz_alert_dialog_allow")) {
            dismissDialog();
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user can leave only through a button or the back key, not by tapping outside.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View content = getLayoutInflater().inflate(CommonUtils.getResourceId(this.context, "layout", "yjyz_common_alert_dialog"), null);
        setContentView(content);
        findViewById(CommonUtils.getResourceId(context, "id", "yjyz_alert_dialog_cancel")).setOnClickListener(this);
        findViewById(CommonUtils.getResourceId(context, "id", "yjyz_alert_dialog_allow")).setOnClickListener(this);
        TextView text = findViewById(CommonUtils.getResourceId(context, "id", "yjyz_alert_dialog_text"));
        // LinkMovementMethod lets clickable spans in a spannable message respond to taps, and the
        // transparent highlight hides the colour flash on a tap.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // A non-empty plain message takes priority over the spannable one; if both are empty, the
        // text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(this.message)) {
            text.setText(this.message);
        } else if (!TextUtils.isEmpty(this.spannableMessage)) {
            text.setText(this.spannableMessage);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the dialog without calling the callback, and the key event still goes on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    public ConfirmDialog(Context context, SpannableString spannableMessage, Callback callback) {
        super(context, CommonUtils.getResourceId(context, "style", "Dialog_Common"));
        this.context = context;
        this.spannableMessage = spannableMessage;
        this.callback = callback;
    }
}
