/*
 * Tells the share screen a request has finished by calling showComplete on SharePresenter's view;
 * the response value itself is not read.
 */
package app.center.share;

import com.dalnetra.cheku.base.net.BaseObserver;

public class CompleteObserver extends BaseObserver{
    public final SharePresenter presenter;
    public CompleteObserver(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        ((ShareView)presenter.view).showComplete();
    }

    @Override
    public void _onError(Throwable throwable, int code, String msg) {

    }
}
