/*
 * Calls getVerif on the main Api with var[0] as its only argument and forwards the raw response
 * unmapped; calling with no strings throws on the index.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class VerifCodeModel extends BaseModel {

    public VerifCodeModel(CompositeDisposable disposable, BaseObserver observer, String... var) {
        super(disposable, observer, var);
    }

    @Override
    public void getData(BaseObserver observer, String... var) {
        Api.getApiService().getVerif(var[0]).compose(RxSchedulers.ioMain()).subscribe(observer);
    }

}
