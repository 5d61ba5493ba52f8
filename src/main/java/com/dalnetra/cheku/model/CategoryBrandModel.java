/*
 * Fetches brand data for one category key from SellTypeApi's service and passes the response
 * straight to the observer; the constructor forwards everything to BaseModel.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CategoryBrandModel extends BaseModel {

    public CategoryBrandModel(CompositeDisposable disposable, BaseObserver observers, String... params) {
        super(disposable, observers, params);
    }

    @Override
    public void getData(BaseObserver observer,String... type) {

        // No BaseMapFunction step here, so the observer receives whatever brand emits.
        SellTypeApi.getApiService().brand(type[0])
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }
}
