/*
 * Loads one DetailBean through SellTypeApi's findDetail using two key strings, maps the response
 * through BaseMapFunction and delivers it to the observer typed for DetailBean.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;
import com.dalnetra.cheku.bean.DetailBean;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DetailModel extends BaseModel<DetailBean> {

    public DetailModel(CompositeDisposable disposable, BaseObserver<DetailBean> observer, String... params) {
        super(disposable, observer, params);
    }

    @Override
    public void getData(BaseObserver<DetailBean> observer,String... type) {

        // type[0] and type[1] are sent in that order; an array shorter than two throws before
        // findDetail is called.
        SellTypeApi.getApiService().findDetail(type[0],type[1])
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);

    }
}
