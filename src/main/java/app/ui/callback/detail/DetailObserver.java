/*
 * Casts a successful detail response to DetailBean and shows it through the presenter's view when
 * a view is attached; if there is no view, or on error, nothing happens.
 */
package app.ui.callback.detail;

import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.DetailBean;

public class DetailObserver extends BaseObserver {

    public final DetailPresenter presenter;

    public DetailObserver(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        DetailBean bean = (DetailBean) o;
        BaseView view = presenter.view;
        if (view != null) ((DetailView) view).showDetail(bean);
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {
    }
}
