/*
 * Receives the address list request result for an AddressDialog. Both paths cancel the LoadView if
 * there is one. An error dismisses the dialog, which disposes the request, while success stores
 * the list in the dialog and builds its adapter through setupAdapter.
 */
package app.dialog;

import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.AddressBean;

import java.util.List;

public class AddressObserver extends BaseObserver<List<AddressBean>> {
    public final AddressDialog owner;

    public AddressObserver(AddressDialog addressDialog) {
        this.owner = addressDialog;
    }

    @Override
    public void _onError(Throwable e, int statusCode, String message) {
        if (this.owner.loadView != null) {
            this.owner.loadView.cancel();
        }

        this.owner.dismiss();
    }

    @Override
    public void onSuccess(List<AddressBean> result) {
        if (this.owner.loadView != null) {
            this.owner.loadView.cancel();
        }
        this.owner.addresses = result;

        this.owner.setupAdapter();
    }
}
