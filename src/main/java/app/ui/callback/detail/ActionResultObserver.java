/*
 * Passes a successful response, cast to BaseBean, to the detail view's showSearchResult. When the
 * presenter has no view the result is dropped, and errors are ignored.
 */
package app.ui.callback.detail;

import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.BaseBean;

public class ActionResultObserver extends BaseObserver<Object> {

    public final DetailPresenter presenter;

    public ActionResultObserver(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        BaseView view = presenter.view;
        if (view != null) ((DetailView) view).showSearchResult((BaseBean) o);
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {
    }
}
