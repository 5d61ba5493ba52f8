package com.dalnetra.cheku.model;

import android.text.TextUtils;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;

public class CityModel extends BaseModel {


    public CityModel(CompositeDisposable disposable, BaseObserver observer,String... params) {
        super(disposable, observer,params);
    }


    @Override
    public void getData(BaseObserver observer,String... params) {

        HashMap<String, String> map = new HashMap<>();
        // A null or empty parent id leaves the map empty, so no parentId filter is sent; params[0]
        // itself must still exist.
        if (!TextUtils.isEmpty(params[0]))
            map.put("parentId", params[0]);

        // The request always goes out, with or without the filter.
        SellTypeApi.getApiService().getcity(map)
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }






}
