/*
 * Loads the brand list for one type value through Api's service, applies RxSchedulers.ioMain and
 * BaseMapFunction, and subscribes the observer passed to getData.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class BrandModel extends BaseModel {


    public BrandModel(CompositeDisposable disposable, BaseObserver observer,String... params) {
        super(disposable, observer,params);
    }


    @Override
    public void getData(BaseObserver observer,String... type) {
        // type[0] is the only argument sent; extra strings are ignored and an empty array throws.
        Api.getApiService().getBrandList(type[0])
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);
    }






}
