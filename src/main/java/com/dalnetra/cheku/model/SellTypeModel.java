/*
 * Fetches the category list from SellTypeApi instead of the main Api and forwards the unmapped
 * response to a raw-typed observer; any strings passed in are ignored.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class SellTypeModel extends BaseModel {

    public SellTypeModel(CompositeDisposable disposable, BaseObserver observer, String... var) {
        super(disposable, observer, var);
    }

    @Override
    public void getData(BaseObserver observer, String... var) {
        SellTypeApi.getApiService().getcategory().compose(RxSchedulers.ioMain()).subscribe(observer);
    }

}
