/*
 * Sends a login-code request through Api's service with two strings and gives the response to the
 * observer; the constructor forwards its arguments to BaseModel.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class LoginCodeModel extends BaseModel {



    public LoginCodeModel(CompositeDisposable disposable, BaseObserver observer, String... params) {
        super(disposable, observer, params);
    }


    /**
     * Requires params[0] and params[1], passed in that order.
     */
    @Override
    public void getData(BaseObserver observer,String... params) {

        // No BaseMapFunction step, so the observer sees exactly what login_code emits.
        Api.getApiService().login_code(params[0],params[1])
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }
}
