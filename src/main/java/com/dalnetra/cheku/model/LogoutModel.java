/*
 * Sends a logout request with one string through Api's service, maps the response through
 * BaseMapFunction and subscribes the observer passed to getData.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class LogoutModel extends BaseModel {


    public LogoutModel(CompositeDisposable disposable, BaseObserver observer, String... params) {
        super(disposable, observer, params);
    }


    @Override
    public void getData(BaseObserver observer,String... type) {
        // Only type[0] is read; an empty array throws before logout is called.
        Api.getApiService().logout(type[0])
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);
    }



}
