/*
 * Loads the home tips as a List<String> from Api's service, applies RxSchedulers.ioMain and
 * BaseMapFunction, and subscribes the observer passed to getData. The constructor takes no params,
 * and getData never reads its varargs.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class HomeTipsModel extends BaseModel<List<String>> {


    public HomeTipsModel(CompositeDisposable disposable, BaseObserver<List<String>> observer) {
        super(disposable, observer);
    }


    @Override
    public void getData(BaseObserver<List<String>> observer,String... token) {
        Api.getApiService().getHomeTips()
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);
    }




}
