/*
 * When a detail action request succeeds, calls onActionDone on the presenter's view if a view is
 * attached; otherwise the result is dropped. Errors are ignored.
 */
package app.ui.callback.detail;

import com.dalnetra.cheku.base.mvp.BaseView;
import com.dalnetra.cheku.base.net.BaseObserver;

public class ActionDoneObserver extends BaseObserver<Object> {

    public final DetailPresenter presenter;

    public ActionDoneObserver(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        BaseView view = presenter.view;
        if (view != null) ((DetailView) view).onActionDone();
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {
    }
}
