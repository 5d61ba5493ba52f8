/*
 * Passes a center-data response to the share screen: the result is cast to
 * BaseBean<CenterDataBean> and shown through the view held by SharePresenter.
 */
package app.center.share;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BaseBean;
import com.dalnetra.cheku.bean.CenterDataBean;

public class CenterDataObserver extends BaseObserver {
    public final SharePresenter presenter;

    public CenterDataObserver(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(Object o) {
        // The view is called without a null check, so presenter.view must still be attached when
        // this result arrives.
        BaseBean<CenterDataBean> baseBean = (BaseBean<CenterDataBean>) o;
        ((ShareView) presenter.view).showCenterData(baseBean);
    }

    @Override public void _onError(Throwable throwable, int code, String msg) {

    }
}
