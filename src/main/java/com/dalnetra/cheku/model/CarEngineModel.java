/*
 * Requests engine data for one key from SellTypeApi's service, applies RxSchedulers.ioMain and
 * BaseMapFunction, then subscribes the observer given to getData. The constructor forwards its
 * arguments to BaseModel.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CarEngineModel extends BaseModel {

    public CarEngineModel(CompositeDisposable disposable, BaseObserver observers, String... params) {
        super(disposable, observers, params);
    }

    @Override
    public void getData(BaseObserver observer,String... type) {

        // Reads type[0] only; with no strings the index throws before engine is called.
        SellTypeApi.getApiService().engine(type[0])
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);

    }
}
