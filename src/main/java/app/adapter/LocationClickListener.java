/*
 * Handles a tap on the location header's select-all text. It first decides whether location
 * permission is granted. If so, it reads the device location, stores its locality in the filter
 * cache and shows it in the header. If not, it shows a ConfirmDialog offering to open app
 * settings. It reads context and permissions from the adapter and writes to the holder given at
 * bind time.
 */
package app.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.ConfirmDialog;
import app.filter.FilterCache;
import app.prefs.LocationUtils;
import app.prefs.SettingsOpener;

import app.util.CommonUtils;

import java.lang.ref.WeakReference;

public class LocationClickListener implements View.OnClickListener{

    public final AddressAdapter adapter;
    public final AddressAdapter.AddressViewHolder holder;

    public LocationClickListener(AddressAdapter adapter, AddressAdapter.AddressViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean locationPermission;

        // 判断权限
        int sdkInt = Build.VERSION.SDK_INT;
        // Before API 23 permissions are granted at install time, so no check is done and
        // permission counts as granted.
        if (sdkInt >= Build.VERSION_CODES.M) {
            // With no context nothing can be checked, so permission counts as missing and the
            // settings dialog follows.
            if (adapter.context == null) {
                locationPermission = false;
            } else {
                String[] permissions = adapter.permissions;
                boolean flag = true;
                // Any denied permission other than background location clears the flag. For
                // example, fine and coarse granted with background denied leaves it true.
                for (String value : permissions) {
                    if (ContextCompat.checkSelfPermission(adapter.context, value) != PackageManager.PERMISSION_GRANTED) {
                        if (!TextUtils.equals(value, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            flag = false;
                            break;
                        }
                    }
                }
                locationPermission = flag;
            }
        } else {
            locationPermission = true;
        }

        if (locationPermission) {
            // 判断定位功能是否开启
            boolean locationEnabled = LocationUtils.isLocationEnabled(adapter.context);
            if (locationEnabled) {
                WeakReference<Activity> weak = null;
                if (adapter.context instanceof Activity) {
                    weak = new WeakReference<>(((Activity) adapter.context));
                }

                // A context that is not an Activity ends the tap with no toast.
                if (weak == null)
                    return;

                // The returned location is used directly, with an empty listener. A null address
                // leads to the failure toast.
                Location location = LocationUtils.requestLocation(weak, LocationUtils.EMPTY_LISTENER);
                Address address = LocationUtils.getAddressFromLocation(location);
                if (address != null) {
                    // Stored under "filter_location", which AddressAdapter reads on its next
                    // header bind. Setting the text here updates the header at once.
                    FilterCache.getInstance().putValue("filter_location", address.getLocality());
                    holder.locationText.setText(address.getLocality());
                    CommonUtils.showToast("定位成功");
                } else {
                    CommonUtils.showToast("定位失败");
                }
            } else {
                CommonUtils.showToast("定位失败");
            }
        } else {
            // The dialog is shown before its views are filled, and each view is set only if it is
            // not null.
            ConfirmDialog dialog = new ConfirmDialog(adapter.context);
            dialog.show();
            // The negative button carries the settings label and the positive one cancel, so
            // opening settings is handled in onNegativeClick.
            TextView negativeView = dialog.negativeButton;
            if (negativeView != null) {
                negativeView.setText("去设置");
            }
            TextView positiveView = dialog.positiveButton;
            if (positiveView != null) {
                positiveView.setText("取消");
            }
            TextView titleView = dialog.titleView;
            if (titleView != null) {
                titleView.setText("权限请求提示");
            }
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("获取车源定位权限\n操作路径：设置->应用->示例应用->权限");
            }
            dialog.listener = new ConfirmDialog.ActionListener() {
                @Override
                public void onPositiveClick(ConfirmDialog confirmDialog) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onNegativeClick(ConfirmDialog confirmDialog) {
                    // Opens this app's details page in system settings. If starting it throws,
                    // SettingsOpener is tried with the context cast to Activity. The dialog is
                    // dismissed either way.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", adapter.context.getPackageName(), null);
                    intent.setData(uri);
                    try {
                        adapter.context.startActivity(intent);
                    } catch (Exception e) {
                        SettingsOpener opener = new SettingsOpener((Activity) adapter.context);
                        opener.openSettings();
                    } finally {
                        confirmDialog.dismiss();
                    }
                }
            };
        }
    }
}
