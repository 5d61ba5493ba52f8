/*
 * Reads the image at url and emits it as a UrlEntity holding a bitmap. The subscriber receives at
 * most one item and then completion.
 */
package app.splash.update;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.dalnetra.cheku.bean.UrlEntity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a web page's share thumbnail; emits it when it could be read and completes either way.
 */
public class ImageFetcher implements ObservableOnSubscribe<UrlEntity> {
    public final Activity activity;
    public final String url;

    public ImageFetcher(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter<UrlEntity> emitter) {
        // The stream is closed whether or not decoding succeeds.
        try (InputStream in = new URL(url).openStream()) {
            UrlEntity entity = new UrlEntity();
            entity.setBitmap(BitmapFactory.decodeStream(in));
            // decodeStream returns null for data that is not an image; then nothing is emitted.
            if (entity.getBitmap() != null) {
                emitter.onNext(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also runs after an exception, so subscribers see completion rather than an error in
        // every case.
        emitter.onComplete();
    }
}
