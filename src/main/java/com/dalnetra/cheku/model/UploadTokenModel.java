/*
 * Requests an upload token from the separate UploadApi service with no parameters and forwards the
 * unmapped response; strings given to the constructor or getData are not read.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.UploadApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class UploadTokenModel extends BaseModel {

    public UploadTokenModel(CompositeDisposable disposable, BaseObserver observer, String... var) {
        super(disposable, observer, var);
    }

    @Override
    public void getData(BaseObserver observer, String... var) {
        UploadApi.getApiService().uploadtoken().compose(RxSchedulers.ioMain()).subscribe(observer);
    }

}
