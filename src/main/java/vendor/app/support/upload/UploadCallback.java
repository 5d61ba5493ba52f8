/*
 * Handles the end of one upload: on success the image path is built as IMG_URL followed by the
 * uploaded key and loaded into picAddImage with Glide; on failure nothing changes, so any earlier
 * path and image stay.
 */
package vendor.app.support.upload;

import com.bumptech.glide.Glide;
import com.dalnetra.cheku.ui.UploadEquipActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import app.prefs.AppConstants;

import org.json.JSONObject;

/** Driving-licence photo upload: on success keeps the photo's URL for the form and shows it. */
public class UploadCallback implements UpCompletionHandler {
    public final UploadEquipActivity activity;

    public UploadCallback(UploadEquipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            activity.drivingImagePath = AppConstants.IMG_URL + key;
            Glide.with(activity).load(activity.drivingImagePath).into(activity.picAddImage);
        }
    }
}
