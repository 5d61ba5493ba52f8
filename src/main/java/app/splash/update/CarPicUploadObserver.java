/*
 * Receives the token for car photo uploads and stores it directly in the activity's uploadToken
 * field; errors are only logged.
 */
package app.splash.update;

import android.util.Log;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.ui.UpCarPicActivity;

public class CarPicUploadObserver extends BaseObserver {

    public final UpCarPicActivity activity;
    public CarPicUploadObserver(UpCarPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {

        activity.uploadToken = (String)o;
    }

    @Override
    public void _onError(Throwable throwable, int code, String msg) {
        Log.e("error", throwable.toString());
    }
}
