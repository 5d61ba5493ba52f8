/*
 * Receives the downloaded image on the main thread. For each item it opens an OptionDialog,
 * attaches a ShareTypeCallback holding the decoded entity and shows a preview loaded by Glide; on
 * failure it clears fragment.shareBitmap.
 */
package app.center.share;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.dalnetra.cheku.bean.UrlEntity;

import app.dialog.OptionDialog;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ShareObserver implements Observer {
    public final MineFragment fragment;

    public ShareObserver(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        UrlEntity entity = (UrlEntity) o;

        // No dialog opens once the fragment has lost its context, for example after detaching
        // during the download.
        if (null != entity && null != fragment.context) {
            // 弹出分享方式选择框，并加载分享图片
            fragment.shareDialog = new OptionDialog(fragment.context);
            fragment.shareDialog.listener = new ShareTypeCallback(this, entity);
            fragment.shareDialog.show();
            OptionDialog dialog = fragment.shareDialog;
            // The preview is fetched again from the URL, while the decoded bitmap is kept in the
            // callback for sending.
            Glide.with(dialog.context).load(fragment.shareImage.getDownloadAppImgUrl()).into(dialog.image);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        fragment.shareBitmap = null;
    }

    @Override
    public void onComplete() {
        Log.e("aaaaaaaaaaaa", "aaaaaaaaaaaaaaa");
    }
}
