/*
 * Saves a car by turning a caller's map into a JSON request body. Any token entry is pulled out,
 * and the rest is serialized with Gson, logged, wrapped as an application/json body and posted
 * with the token through SellTypeApi's savecar. The response goes to the observer unmapped, and
 * the String overload has an empty body.
 */
package com.dalnetra.cheku.model;

import android.util.Log;

import com.google.gson.Gson;
import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.base.net.SellTypeApi;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

public class SaveCarModel extends BaseModel {

    public SaveCarModel(CompositeDisposable disposable, BaseObserver<Object> observers, Map map) {
        super(disposable, observers, map);
    }

    @Override
    public void getData(BaseObserver observer,String... type) {

    }

    @Override
    public void getData(BaseObserver observer, Map map) {

        // Stays empty when the map has no token key or the key holds null; a token key holding
        // null is also left in the map.
        String token = "";

        // the token travels separately and must not be part of the JSON body
        if (map.get("token") != null) {
            token = map.get("token").toString();
            // This removes the entry from the caller's own map, so after getData returns that map
            // no longer holds the token.
            map.remove("token");
        }

        Gson g = new Gson();
        String json = g.toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // Logs the whole serialized body under the tag json at error level on each call.
        Log.e("json", json);

        RequestBody body = RequestBody.create(JSON, json);

        SellTypeApi.getApiService().savecar(token,body)
                .compose(RxSchedulers.ioMain())
                .subscribe(observer);

    }

}
