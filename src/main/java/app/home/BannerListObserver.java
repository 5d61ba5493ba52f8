/*
 * Passes the banner list to the home view, sending null on error so a failed load still reaches
 * the view; nothing is delivered while the presenter has no view.
 */
package app.home;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BannerBean;

import java.util.List;

public class BannerListObserver extends BaseObserver<List<BannerBean>> {
    public final HomePresenter presenter;

    public BannerListObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {
        if (null != presenter.view) {
            presenter.view.showBanners(null);
        }
    }

    @Override
    public void onSuccess(List<BannerBean> bannerBeans) {
        if (null != presenter.view) {
            presenter.view.showBanners(bannerBeans);
        }
    }

}
