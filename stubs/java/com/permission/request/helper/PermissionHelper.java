// Stand-in for the unserved permission-request helper library (com.permission.request.helper): only the members
// the app calls. Asks for the storage permissions, then lets the user choose album or camera (the system camera
// app, which needs no camera permission of ours).
package com.permission.request.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import com.grant.callback.PermissionCallback;

public class PermissionHelper {
    public static void request(Activity activity, PermissionCallback callback, Object options) {
        activity.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"相册", "拍照"}, (dialog, which) -> callback.openPicker(which == 0 ? 100 : 200))
                .show();
    }
}
