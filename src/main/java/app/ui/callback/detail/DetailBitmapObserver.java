/*
 * Receives the downloaded detail image and keeps a 266×200 scaled copy as the activity's
 * cachedBitmap, which the share dialog uses as the thumbnail. An error sets cachedBitmap to null,
 * so sharing falls back to the placeholder image.
 */
package app.ui.callback.detail;

import android.graphics.Bitmap;

import com.dalnetra.cheku.bean.UrlEntity;
import com.dalnetra.cheku.ui.detail.DetailActivity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class DetailBitmapObserver implements Observer {

    public final DetailActivity activity;

    public DetailBitmapObserver(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        UrlEntity entity = (UrlEntity) o;
        if (entity == null) activity.cachedBitmap = null;
        // An entity without a bitmap leaves the previous cachedBitmap unchanged.
        if (entity.getBitmap() != null) {
            // Passing true filters the pixels as the image is resized.
            activity.cachedBitmap = Bitmap.createScaledBitmap(entity.getBitmap(), 266, 200,
                    true);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        activity.cachedBitmap = null;
    }

    @Override
    public void onComplete() {

    }
}
