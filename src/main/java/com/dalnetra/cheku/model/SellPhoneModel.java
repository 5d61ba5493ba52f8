/*
 * Sends a clue-add request through the main Api service and hands the unmapped response straight
 * to the observer.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class SellPhoneModel extends BaseModel<Object> {

    public SellPhoneModel(CompositeDisposable disposable, BaseObserver<Object> observer, String... var) {
        super(disposable, observer, var);
    }

    @Override
    public void getData(BaseObserver<Object> observer, String... var) {
        // Needs at least four strings; the third request argument is always "2", so var[2] and
        // var[3] fill the fourth and fifth slots.
        Api.getApiService().clueAdds(var[0],var[1],"2",var[2],var[3]).compose(RxSchedulers.ioMain()).subscribe(observer);
    }

}
