/*
 * Sends a browse-add request through Api's service with two strings and delivers the
 * BaseMapFunction result to the given observer; the constructor only forwards its arguments to
 * BaseModel.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class BrowserModel extends BaseModel {

    public BrowserModel(CompositeDisposable disposable, BaseObserver observers, String... params) {
        super(disposable, observers, params);
    }

    /**
     * Needs at least two strings: params[0] and params[1] are passed in that order.
     */
    @Override
    public void getData(BaseObserver observer,String... params) {

        // Strings after params[1] are ignored, and a null element is passed to browseadd as it is.
        Api.getApiService().browseadd(params[0],params[1])
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);

    }
}
