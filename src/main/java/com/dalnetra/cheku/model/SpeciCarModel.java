/*
 * Calls getspecicar on SellTypeApi with var[0] and passes the raw response to the observer;
 * AttributeActivity supplies its category id as that one string.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class SpeciCarModel extends BaseModel {

    public SpeciCarModel(CompositeDisposable disposable, BaseObserver observer, String... var) {
        super(disposable, observer, var);
    }

    @Override
    public void getData(BaseObserver observer, String... var) {
        SellTypeApi.getApiService().getspecicar(var[0]).compose(RxSchedulers.ioMain()).subscribe(observer);
    }

}
