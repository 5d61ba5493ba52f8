/*
 * Shows a non-cancelable, square progress dialog sized from the screen. The current dialog sits in
 * a static field, and dismissProgress closes and clears it. The size is worked out once in
 * onCreate from the display metrics and the orientation.
 */
package f.j.c.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.util.CommonUtils;

public final class LoadingDialog extends Dialog {
    public Context context;
    public WindowManager windowManager;
    /**
     * Target of dismissProgress; null means there is nothing to close.
     */
    public static LoadingDialog instance;

    public LoadingDialog(Context context) {
        super(context, CommonUtils.getResourceId(context, "style", "Dialog_Common"));
        this.context = context;
    }

    /**
     * Errors from dismissing are swallowed and instance is cleared regardless, so a call with
     * nothing shown does nothing.
     */
    public static void dismissProgress() {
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Context context = this.context;
        // The window manager is fetched on first use and then reused.
        if (this.windowManager == null) {
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        context = this.context;
        // In portrait, width is the short side. For example, a 1080x1920
        // portrait screen gives shortSide = 1080, so size = 216.
        int shortSide = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? displayMetrics.widthPixels
                : displayMetrics.heightPixels;

        // The dialog is a square a fifth of the screen's short side
        int size = (int) (shortSide * 0.2);
        // The layout params give the content its square size. The int cast truncates, so a short
        // side of 1001 pixels gives 200.2, stored as 200.
        setContentView(getLayoutInflater().inflate(CommonUtils.getResourceId(this.context, "layout", "yjyz_common_progress_dialog"), null), new RelativeLayout.LayoutParams(size, size));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the dialog even though it is not cancelable, and the event still reaches the
        // default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissProgress();
        }
        return super.onKeyDown(keyCode, event);
    }
}
