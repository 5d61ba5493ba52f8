/*
 * Passes the stored "u_phone" value to the page's getAppPhone function in the activity's web view.
 */
package app.splash.update;

import com.dalnetra.cheku.ui.DetailWebActivity;

import app.prefs.PrefsManager;

/**
 * Hands the signed-in user's phone number to the page's getAppPhone.
 */
public class CallRunnable implements Runnable {
    public final DetailWebActivity activity;

    public CallRunnable(DetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The value is joined in without quotes. With no stored number, the call becomes
        // getAppPhone() with no argument.
        activity.webView.evaluateJavascript("javascript:getAppPhone("
                + PrefsManager.getInstance().prefs.getString("u_phone", "") + ")", null);
    }
}
