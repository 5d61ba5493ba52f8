package app.ui.callback.detail;

import android.graphics.BitmapFactory;

import com.dalnetra.cheku.bean.UrlEntity;
import com.dalnetra.cheku.ui.detail.DetailActivity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the detail image with server-side resize and watermark parameters and decodes it
 * for the observer, which keeps it as the activity's cached bitmap.
 */
public class DetailBitmapLoader implements ObservableOnSubscribe<UrlEntity> {

    public final DetailActivity activity;
    public final String url;

    public DetailBitmapLoader(DetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<UrlEntity> emitter) throws Throwable {
        try {
            // The query sets a 213x160 image at quality 90 plus a watermark added by the server.
            URL picUrl = new URL(url + "?imageView2/1/w/213/h/160/q/90|watermark/2/text/6L2m5bqT5pS-5b-D6L2m/font/6buR5L2T/fontsize/500/fill/I0ZGRkZGRg==/dissolve/94/gravity/SouthEast/dx/10/dy/10");
            URLConnection conn = picUrl.openConnection();
            // The content length is read before connect and used only to size the read buffer.
            int fileSize = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream inStream = conn.getInputStream();
            // the content length is unknown (-1) or zero for some responses
            BufferedInputStream bis = fileSize > 0
                    ? new BufferedInputStream(inStream, fileSize) : new BufferedInputStream(inStream);
            // Emits the decoded bitmap for the observer to keep, then completes.
            UrlEntity entity = new UrlEntity();
            entity.setBitmap(BitmapFactory.decodeStream(bis));
            bis.close();
            inStream.close();
            emitter.onNext(entity);
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
