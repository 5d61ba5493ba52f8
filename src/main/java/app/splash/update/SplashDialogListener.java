/*
 * Drives the first-run agreement flow on the splash screen. Refusing opens a confirmation dialog
 * that either reopens the agreement dialog or finishes the activity. Agreeing saves the
 * acceptance, then either requests permissions or starts the bootstrap, and then sets up the SDKs,
 * the filter cache, the search text and the WeChat registration.
 */
package app.splash.update;

import com.dalnetra.cheku.ui.SplashActivity;

import app.dialog.AgreementDialog;
import app.dialog.ConfirmDialog2;
import app.filter.FilterCache;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;

/**
 * Handles the first-run agreement dialog: action 2 (refuse) asks for confirmation, action 1
 * (agree, AgreementDialog's OK) accepts and starts the app.
 */
public class SplashDialogListener implements AgreementDialog.OnActionListener {

    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(final int action) {
        if (action == 2) {
            final ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity);
            confirmDialog.show();
            // Only confirm actions 3 and 4 do anything; any other value is ignored.
            confirmDialog.listener = new AgreementDialog.OnActionListener() {
                @Override
                public void onAction(int confirmAction) {
                    if (confirmAction == 3) {
                        // show the agreement dialog again
                        AgreementDialog agreementDialog = new AgreementDialog(activity);
                        agreementDialog.show();
                        // The reopened dialog gets a fresh key blocker and a new instance of this
                        // listener, so refusing again repeats the same flow.
                        agreementDialog.setOnKeyListener(new SplashKeyBlocker(activity));
                        agreementDialog.listener = new SplashDialogListener(activity);
                    } else if (confirmAction == 4) {
                        activity.finish();
                    }
                }
            };
        } else if (action == 1) {
            // Saves "1" under "secret" in preferences before the startup steps below.
            PrefsManager.getInstance().prefs.edit().putString("secret", "1").apply();
            // Without the permissions, the activity requests them with request code 1 instead of
            // starting the bootstrap here; the setup calls below run in both cases.
            if (!SplashActivity.checkPermission(activity, activity, AppConstants.PERMISSIONS)) {
                activity.applyPermission(activity, AppConstants.PERMISSIONS, 1);
            } else {
                activity.startBootstrap();
            }
            activity.initSdks();
            FilterCache.getInstance().reset();
            // Resets the saved search text to an empty string.
            PrefsManager.getInstance().prefs.edit().putString("search_content", "").apply();
            activity.registerWxApp();
        }
    }
}
