/*
 * Requests attribute data for one key from SellTypeApi's service and hands the response to the
 * observer after RxSchedulers.ioMain, with no BaseMapFunction step. The constructor forwards its
 * arguments to BaseModel unchanged.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AttributeModel extends BaseModel {

    public AttributeModel(CompositeDisposable disposable, BaseObserver observers, String... params) {
        super(disposable, observers, params);
    }

    @Override
    public void getData(BaseObserver observer,String... type) {

        // Only type[0] is read; an empty array throws before getattribute is called.
        SellTypeApi.getApiService().getattribute(type[0])
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }
}
