/*
 * Downloads the image at fragment.shareImage's URL and emits it, decoded to a Bitmap inside a
 * UrlEntity, as the single item of an Observable that showShare subscribes to on an IO thread.
 */
package app.center.share;

import android.graphics.BitmapFactory;

import com.dalnetra.cheku.bean.UrlEntity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ShareImageSource implements ObservableOnSubscribe<UrlEntity> {
    public final MineFragment fragment;

    public ShareImageSource(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<UrlEntity> emitter) throws Throwable {
        // shareImage must be set before subscription; anything thrown from here on ends the stream
        // through onError, because Observable.create routes thrown exceptions there.
        URL url = new URL(fragment.shareImage.getDownloadAppImgUrl());
        URLConnection conn = url.openConnection();
        int lenghtOfFile = ((HttpURLConnection) conn).getContentLength();
        conn.connect();
        InputStream in = conn.getInputStream();
        // 长度未知时使用默认缓冲区大小
        BufferedInputStream bis = lenghtOfFile > 0
                ? new BufferedInputStream(in, lenghtOfFile)
                : new BufferedInputStream(in);
        UrlEntity entity = new UrlEntity();
        // decodeStream returns null for data it cannot decode, and the entity is then emitted with
        // a null bitmap.
        entity.setBitmap(BitmapFactory.decodeStream(bis));
        bis.close();
        // onNext is followed by onComplete.
        emitter.onNext(entity);
        emitter.onComplete();
    }
}
