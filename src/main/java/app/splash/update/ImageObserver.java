package app.splash.update;

import android.graphics.Bitmap;

import com.dalnetra.cheku.bean.UrlEntity;
import com.dalnetra.cheku.ui.DetailWebActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Keeps the downloaded thumbnail, scaled to 266x200, for sharing the detail page.
 */
public class ImageObserver implements Consumer<UrlEntity> {
    public final DetailWebActivity activity;

    public ImageObserver(DetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UrlEntity entity) {
        // Runs only for emitted entities, whose bitmap is non-null. 266x200 is about 4:3, and
        // sources of another shape are stretched to it.
        activity.cachedBitmap = Bitmap.createScaledBitmap(entity.getBitmap(), 266, 200, true);
    }
}
