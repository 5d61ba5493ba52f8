/*
 * Handles the two buttons of the optional update dialog, which is shown at most once a day. Both
 * paths that leave the dialog store the current day under TAG_TODAY, and UpdateChecker compares
 * that value on the next launch to decide whether to skip the prompt. Accepting with permissions
 * granted starts the download and moves to the main screen at once. Without permissions, a prompt
 * leads to the app's system settings and the update dialog stays open.
 */
package app.splash.update;

import android.content.Intent;
import android.net.Uri;

import com.dalnetra.cheku.bean.UpDateBean;
import com.dalnetra.cheku.ui.SplashActivity;

import app.dialog.ConfirmDialog;
import app.dialog.ImageDialog;
import app.prefs.AppConstants;
import app.prefs.PrefsManager;
import app.prefs.SettingsOpener;
import app.util.CommonUtils;

import java.util.HashMap;

public class OptionalUpdateCallback implements ImageDialog.Listener {
    public final UpDateBean bean;
    public final UpdateChecker checker;
    /**
     * Day of month (1 to 31) from Calendar.DATE, captured when the dialog was built.
     */
    public final int day;

    public OptionalUpdateCallback(UpdateChecker checker, int day, UpDateBean bean) {
        this.checker = checker;
        this.day = day;
        this.bean = bean;
    }

    @Override
    public void onCancel(ImageDialog dialog) {
        SplashActivity activity = this.checker.activity;
        if (activity.hasPermissioned(activity, activity.permissions)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "软更");
            CommonUtils.reportEvent("splash_update", map);
            // Saved before the download starts, so a later launch on the same day of the month
            // goes straight to the main screen.
            PrefsManager.getInstance().preferences.edit().putInt(AppConstants.TAG_TODAY, this.day).apply();
            CommonUtils.showToast("开始下载");
            SplashActivity.startAppUpdate(activity, this.bean.getDownloadUrl(), this.bean.getVersionCode());
            dialog.dismiss();
            // Unlike the forced path, the dialog is dismissed and the app moves on while the
            // download runs.
            SplashActivity.enterMain(activity);
            return;
        }
        // The day is not saved on this path, so the prompt can show again on the next launch.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.show();
        if (confirmDialog.negativeButton != null) {
            confirmDialog.negativeButton.setText("去设置");
        }
        if (confirmDialog.positiveButton != null) {
            confirmDialog.positiveButton.setText("取消");
        }
        if (confirmDialog.titleView != null) {
            confirmDialog.titleView.setText("权限请求提示");
        }
        if (confirmDialog.messageView != null) {
            confirmDialog.messageView.setText("获取车源存储权限\n操作路径：设置->应用->示例应用->权限");
        }
        confirmDialog.listener = new ConfirmDialog.ActionListener() {
            @Override
            public void onPositiveClick(ConfirmDialog confirm) {
                confirm.dismiss();
            }

            @Override
            public void onNegativeClick(ConfirmDialog confirm) {
                // Falls back to SettingsOpener when the app-details settings screen cannot be
                // started; the prompt closes in every case.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", OptionalUpdateCallback.this.checker.activity.getPackageName(), null));
                try {
                    OptionalUpdateCallback.this.checker.activity.startActivity(intent);
                } catch (Exception e) {
                    new SettingsOpener(OptionalUpdateCallback.this.checker.activity).openSettings();
                } finally {
                    confirm.dismiss();
                }
            }
        };
    }

    @Override
    public void onConfirm(ImageDialog dialog, boolean closed) {
        // Saved first, so skipping or closing also suppresses the prompt for that day; the skip
        // event is sent on both branches.
        PrefsManager.getInstance().preferences.edit().putInt(AppConstants.TAG_TODAY, this.day).apply();
        dialog.dismiss();
        if (closed) {
            this.checker.activity.finish();
        } else {
            SplashActivity.enterMain(this.checker.activity);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "跳过软更");
        CommonUtils.reportEvent("splash_update", map);
    }
}
