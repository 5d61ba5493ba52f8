/*
 * Delivers a share-image response to the share screen, casting it to ShareImageBean and handing it
 * to SharePresenter's view.
 */
package app.center.share;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.ShareImageBean;

public class ShareImageObserver extends BaseObserver {
    public final SharePresenter presenter;
    public ShareImageObserver(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        // There is no null check on presenter.view, so the view must still be attached when this
        // fires.
        ShareImageBean shareBean = (ShareImageBean)o;
        ((ShareView)presenter.view).showShare(shareBean);
    }

    @Override
    public void _onError(Throwable throwable, int code, String msg) {

    }
}
