/*
 * Requests car listings for one key from ApiSearch's findnewscar and passes the response to the
 * observer after RxSchedulers.ioMain. The constructor takes an Object-typed observer, while the
 * class extends the raw BaseModel.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.ApiSearch;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class QualityCarModel extends BaseModel {


    public QualityCarModel(CompositeDisposable disposable, BaseObserver<Object> observer, String... params) {
        super(disposable, observer, params);
    }


    /**
     * params[0] is required; an empty array throws.
     */
    @Override
    public void getData(BaseObserver observer,String... params) {

        // No BaseMapFunction step, so the observer receives what findnewscar emits directly.
        ApiSearch.getApiService().findnewscar(params[0])
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }




}
