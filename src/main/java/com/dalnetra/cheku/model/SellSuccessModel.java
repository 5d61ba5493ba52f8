/*
 * Loads the sell example list with no parameters, passes the response through BaseMapFunction and
 * delivers a List of SellSuccessBean to the observer.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.SellSuccessBean;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class SellSuccessModel extends BaseModel<List<SellSuccessBean>> {

    /**
     * Takes no extra strings, unlike the sibling models, because the request uses none.
     */
    public SellSuccessModel(CompositeDisposable disposable, BaseObserver<List<SellSuccessBean>> observer) {
        super(disposable, observer);
    }

    @Override
    public void getData(BaseObserver<List<SellSuccessBean>> observer, String... var) {
        // The observer receives what BaseMapFunction produces, which is why it is typed on
        // List<SellSuccessBean> rather than on the raw response.
        Api.getApiService().sellExample().compose(RxSchedulers.ioMain()).map(new BaseMapFunction<List<SellSuccessBean>>()).subscribe(observer);
    }

}
