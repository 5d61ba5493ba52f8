/*
 * Handles the recommended-listing search response for the sell screen: casts it to a list of
 * SearchBean.DatasBean and passes it to SellView.showSearchResult.
 */
package app.sell.home;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.SearchBean;

import java.util.List;

public class SearchObserver extends BaseObserver {
    public final SellPresenter presenter;

    public SearchObserver(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        List<SearchBean.DatasBean> datas = (List<SearchBean.DatasBean>)o;
        // The result is dropped if the view has already been detached from the presenter.
        if (presenter.view == null) return;

        ((SellView)presenter.view).showSearchResult(datas);
    }

    @Override
    public void _onError(Throwable throwable, int code, String msg) {

    }
}
