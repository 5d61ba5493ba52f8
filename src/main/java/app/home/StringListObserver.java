package app.home;

import com.dalnetra.cheku.base.net.BaseObserver;

import java.util.List;

/**
 * Hands the history list to the presenter's view. An error reaches the view as null, so
 * showNotice must accept null.
 */
public class StringListObserver extends BaseObserver<List<String>> {
    public final HomePresenter presenter;

    public StringListObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void _onError(Throwable e, int code, String msg) {
        // The view can be detached before the response arrives, so the null check keeps the
        // callback from reaching a destroyed screen.
        if (null != presenter.view) {
            presenter.view.showNotice(null);
        }
    }

    @Override
    public void onSuccess(List<String> historys) {
        if (null != presenter.view) {
            presenter.view.showNotice(historys);
        }
    }

}
