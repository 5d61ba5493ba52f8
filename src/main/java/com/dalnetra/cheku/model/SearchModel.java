/*
 * Runs a search on one of two endpoints with a caller-built map: getData sends it to ApiSearch's
 * getSearchList and getGoodData sends it to Api's getGoodList, both mapped through
 * BaseMapFunction. The constructor that takes a type starts the request itself; the other only
 * forwards to BaseModel.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.ApiSearch;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Map;

public class SearchModel<T> extends BaseModel<T> {



        /**
         * Type "0" picks getSearchList, and any other value, null included, picks getGoodList,
         * because "0".equals(type) is null-safe. This constructor calls getData during
         * construction and hands nothing to BaseModel, whose implicit no-argument constructor runs
         * first.
         */
        public SearchModel(String type, BaseObserver<T> observer, Map map) {

            if ("0".equals(type)) {
                getData(observer,map);
            } else {
                getGoodData(observer,map);
            }

        }

        public SearchModel(CompositeDisposable disposable, BaseObserver<T> observer, Map map) {
            super(disposable, observer, map);
        }


        /**
         * Empty body: only the Map overload and getGoodData send requests.
         */
        @Override
        public void getData(BaseObserver<T> observer,String... token) {

        }

        @Override
        public void getData(BaseObserver<T> observer, Map map) {

            ApiSearch.getApiService().getSearchList(map)
                    .compose(RxSchedulers.ioMain())
                    .map(new BaseMapFunction<>())
                    .subscribe(observer);

        }

        public void getGoodData(BaseObserver<T> observer, Map map) {

            Api.getApiService().getGoodList(map)
                    .compose(RxSchedulers.ioMain())
                    .map(new BaseMapFunction<>())
                    .subscribe(observer);

        }

}
