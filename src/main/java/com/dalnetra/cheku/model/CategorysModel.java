/*
 * Loads the category tree from Api's service, applies RxSchedulers.ioMain and BaseMapFunction, and
 * subscribes the observer passed to getData. The constructor takes no params, and getData never
 * reads its varargs, so any array, even an empty one, works.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CategorysModel extends BaseModel {

    public CategorysModel(CompositeDisposable disposable, BaseObserver observers) {
        super(disposable, observers);
    }

    @Override
    public void getData(BaseObserver observer,String... type) {

        Api.getApiService().getCategoryTree()
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);

    }

}
