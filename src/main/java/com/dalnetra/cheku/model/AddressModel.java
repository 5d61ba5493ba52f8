/*
 * Fetches the address list for a model whose result type is List<AddressBean>. The constructor
 * passes the disposable and observer straight to BaseModel, and getData runs getAddressList
 * through RxSchedulers.ioMain and BaseMapFunction, then subscribes the observer passed to getData.
 */
package com.dalnetra.cheku.model;

import com.dalnetra.cheku.base.mvp.BaseModel;
import com.dalnetra.cheku.base.net.Api;
import com.dalnetra.cheku.base.net.BaseMapFunction;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.base.net.RxSchedulers;
import com.dalnetra.cheku.bean.AddressBean;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class AddressModel extends BaseModel<List<AddressBean>> {



    public AddressModel(CompositeDisposable disposable, BaseObserver<List<AddressBean>> observer) {
        super(disposable, observer);
    }


    @Override
    public void getData(BaseObserver<List<AddressBean>> observer,String... token) {
        // The varargs are never read, so an empty array works here.
        Api.getApiService().getAddressList()
                .compose(RxSchedulers.ioMain())
                .map(new BaseMapFunction<>())
                .subscribe(observer);
    }




}
