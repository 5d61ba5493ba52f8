/*
 * Requests model data keyed by two strings from SellTypeApi's service and subscribes the observer
 * to the result after RxSchedulers.ioMain, with no mapping step.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CategorymodelModel extends BaseModel {

    public CategorymodelModel(CompositeDisposable disposable, BaseObserver observers, String... params) {
        super(disposable, observers, params);
    }

    @Override
    public void getData(BaseObserver observer,String... type) {

        // Needs at least two strings: type[0] then type[1] go to model in that order, and a
        // one-element array throws at type[1].
        SellTypeApi.getApiService().model(type[0],type[1])
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }

}
