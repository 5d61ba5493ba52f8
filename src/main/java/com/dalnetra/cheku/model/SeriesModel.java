/*
 * Requests the series list for two string parameters and delivers it, after BaseMapFunction, to
 * the observer as a List of SeriesBean.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.SeriesBean;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class SeriesModel extends BaseModel<List<SeriesBean>> {

    public SeriesModel(CompositeDisposable disposable, BaseObserver<List<SeriesBean>> observer, String... var) {
        super(disposable, observer, var);
    }

    @Override
    public void getData(BaseObserver<List<SeriesBean>> observer, String... var) {
        // Reads var[0] and var[1] in that order, so callers must pass at least two strings or the
        // indexing throws ArrayIndexOutOfBoundsException.
        Api.getApiService().getSeriesList(var[0],var[1]).compose(RxSchedulers.ioMain()).map(new BaseMapFunction<List<SeriesBean>>()).subscribe(observer);
    }

}
