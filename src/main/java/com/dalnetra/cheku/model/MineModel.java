/*
 * Requests a ShareImageBean from Api's shareimage with two strings, maps the response through
 * BaseMapFunction and subscribes the observer typed for ShareImageBean.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.ShareImageBean;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class MineModel extends BaseModel<ShareImageBean> {

    public MineModel(CompositeDisposable disposable, BaseObserver<ShareImageBean> observer, String... params) {
        super(disposable, observer, params);
    }

    @Override
    public void getData(BaseObserver<ShareImageBean> observer,String... type) {

        // type[0] and type[1] go in that order; fewer than two strings throws before shareimage is
        // called.
        Api.getApiService().shareimage(type[0],type[1])
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);
    }

}
