/*
 * Receives the result of an address-list request and hands it to the presenter's view. onSuccess
 * casts the payload to a list of AddressBean and passes it to showAddresses with the append flag
 * fixed at construction. A failed request leaves the view unchanged.
 */
package app.buy;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.AddressBean;

import java.util.List;

/**
 * 地址列表加载回调
 */
public class AddressListObserver extends BaseObserver {

    public final SearchPresenter presenter;
    public final boolean append;

    public AddressListObserver(SearchPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public void onSuccess(Object data) {
        List<AddressBean> addresses = (List<AddressBean>) data;
        if (presenter.view != null) {
            presenter.view.showAddresses(addresses, append);
        }
    }

    @Override
    public void _onError(Throwable t, int code, String message) {
    }
}
