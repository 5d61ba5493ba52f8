/*
 * Fetches user info for the single value in var[0] through the main Api service and forwards the
 * raw response to the observer, so at least one string must be supplied.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class UserInfoModel extends BaseModel {

    public UserInfoModel(CompositeDisposable disposable, BaseObserver observer, String... var) {
        super(disposable, observer, var);
    }

    @Override
    public void getData(BaseObserver observer, String... var) {
        Api.getApiService().userinfo(var[0]).compose(RxSchedulers.ioMain()).subscribe(observer);
    }

}
