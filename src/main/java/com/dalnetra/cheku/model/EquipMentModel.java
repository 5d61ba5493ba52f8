/*
 * Runs a search from a caller-built map. The Map overload sends the map to ApiSearch's
 * getSearchList, applies RxSchedulers.ioMain and BaseMapFunction, and subscribes the observer. The
 * constructor forwards the map to BaseModel, and the String overload has an empty body.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.ApiSearch;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Map;

public class EquipMentModel extends BaseModel {


    public EquipMentModel(CompositeDisposable disposable, BaseObserver observers, Map map) {
        super(disposable, observers, map);
    }


    @Override
    public void getData(BaseObserver observer,String... token) {

    }

    @Override
    public void getData(BaseObserver observer, Map map) {

        // The map is sent as given, with no keys added or removed here.
        ApiSearch.getApiService().getSearchList(map)
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);

    }
}
