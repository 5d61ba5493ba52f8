/*
 * Handles the phone-submission response for the sell screen: if the view is still attached, it
 * shows the loading dialog; the response value is not read.
 */
package app.sell.home;

import com.dalnetra.cheku.base.net.BaseObserver;

public class SellPhoneObserver extends BaseObserver<Object> {

    public final SellPresenter presenter;

    public SellPhoneObserver(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (presenter.view == null) return;

        ((SellView)presenter.view).showProgress();
    }

    @Override
    public void _onError(Throwable throwable, int code, String msg) {

    }
}
