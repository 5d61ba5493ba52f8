/*
 * Builds an alert showing the app's installed version name, read from PackageManager, with one
 * button.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

/**
 * About's version dialog: shows the installed version.
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(Context context) {
        super(context);
        // If the lookup fails, versionName stays empty and the message shows only the prefix.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        setTitle("版本信息");
        setMessage("当前版本 " + versionName);
        // No listener is set, so the button just closes the dialog.
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
    }
}
