/*
 * Handles the sold-car list response: casts it to a list of SellSuccessBean and, if the view is
 * still attached, passes it to SellView.showSellList.
 */
package app.sell.home;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.SellSuccessBean;

import java.util.List;

public class SellSuccessObserver extends BaseObserver {
    public final SellPresenter presenter;

    public SellSuccessObserver(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        List<SellSuccessBean> list = (List<SellSuccessBean>) o;
        if (presenter.view == null) {
            return;
        }
        ((SellView) presenter.view).showSellList(list);
    }

    @Override
    public void _onError(Throwable throwable, int code, String msg) {

    }
}
