/*
 * Handles the two buttons of the forced-update dialog that UpdateChecker builds. onCancel starts
 * the update download if the activity already holds its permissions; otherwise it shows a prompt
 * leading to the app's system settings. onConfirm dismisses the dialog and then either finishes
 * the activity or enters the main screen. The shared TAG_UPDATING preference marks a download as
 * started; it picks the toast and decides which analytics events are sent.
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

public class ForceUpdateCallback implements ImageDialog.Listener {
    public final UpDateBean bean;
    public final UpdateChecker checker;

    public ForceUpdateCallback(UpdateChecker checker, UpDateBean bean) {
        this.checker = checker;
        this.bean = bean;
    }

    @Override
    public void onCancel(ImageDialog dialog) {
        SplashActivity activity = this.checker.activity;
        // Without the permissions, no download is started and the settings prompt below is shown
        // instead.
        if (activity.hasPermissioned(activity, activity.permissions)) {
            // A repeat tap while TAG_UPDATING is already set gets a different toast and no second
            // agree event, but startAppUpdate is still called again below.
            if (PrefsManager.getInstance().getBoolean(AppConstants.TAG_UPDATING)) {
                CommonUtils.showToast("正在更新");
            } else {
                CommonUtils.showToast("开始下载");
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "同意强更");
                CommonUtils.reportEvent("splash_update", map);
            }
            // The flag is set before the update starts, and the dialog is not dismissed on this
            // path.
            PrefsManager.getInstance().putBoolean(AppConstants.TAG_UPDATING, true);
            SplashActivity.startAppUpdate(activity, this.bean.getDownloadUrl(), this.bean.getVersionCode());
            return;
        }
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
                // Opens this app's details page in system settings. If starting it throws,
                // SettingsOpener is used instead, and the prompt is dismissed either way.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", ForceUpdateCallback.this.checker.activity.getPackageName(), null));
                try {
                    ForceUpdateCallback.this.checker.activity.startActivity(intent);
                } catch (Exception e) {
                    new SettingsOpener(ForceUpdateCallback.this.checker.activity).openSettings();
                } finally {
                    confirm.dismiss();
                }
            }
        };
    }

    @Override
    public void onConfirm(ImageDialog dialog, boolean closed) {
        dialog.dismiss();
        // A closed value of true finishes the activity; false goes on to the main screen.
        if (closed) {
            this.checker.activity.finish();
        } else {
            SplashActivity.enterMain(this.checker.activity);
        }
        // No exit event is sent once TAG_UPDATING has been set.
        if (PrefsManager.getInstance().getBoolean(AppConstants.TAG_UPDATING)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "退出强更");
        CommonUtils.reportEvent("splash_update", map);
    }
}
