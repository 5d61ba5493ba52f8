/*
 * Updates a collect status through Api's service. It builds a two-entry map from the params,
 * passes params[0] as the first argument of collectupdate and hands the response to the observer
 * without BaseMapFunction.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;

public class CollectModel extends BaseModel {


    public CollectModel(CompositeDisposable disposable, BaseObserver observer, String... params) {
        super(disposable, observer, params);
    }

    @Override
    public void getData(BaseObserver observer,String... params) {

        // At least three strings are needed; params[2] is read first, so a shorter array throws at
        // the first put and nothing is sent.
        HashMap<String, String> map = new HashMap<>();
        // Indexes are not in key order: params[2] is the id and params[1] the status.
        map.put("carBaseInfoId", params[2]);
        map.put("collectStatus", params[1]);
        // Example: params {t, "1", "42"} sends collectupdate(t, {carBaseInfoId=42,
        // collectStatus=1}).
        Api.getApiService().collectupdate(params[0],map)
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }


}
