/*
 * Fetches center data through Api's service using token[0] and a fresh map, and gives the response
 * to the observer without a BaseMapFunction step.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;

public class CenterDataModel extends BaseModel {

    public CenterDataModel(CompositeDisposable disposable, BaseObserver observers, String... params) {
        super(disposable, observers, params);
    }

    @Override
    public void getData(BaseObserver observer,String... token) {


        // The map is created empty and nothing is put in it, so centerdata receives an empty map
        // as its second argument.
        HashMap<String, String> map = new HashMap<>();

        // token[0] is required; an empty array throws.
        Api.getApiService().centerdata(token[0],map)
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }
}
