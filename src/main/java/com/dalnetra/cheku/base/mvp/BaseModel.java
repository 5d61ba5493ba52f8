/*
 * Data-loading base whose constructors start a fetch at once by calling getData. Some then
 * register the observer in a CompositeDisposable so the owner can cancel it.
 */
package com.dalnetra.cheku.base.mvp;

import com.dalnetra.cheku.base.net.BaseObserver;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Map;

public abstract class BaseModel<T> {
    public BaseModel() {}

    public BaseModel(BaseObserver<T> baseObserver){
        // Passes a single empty target string.
        getData(baseObserver, "");
    }

    public BaseModel(BaseObserver<T> baseObserver,String... target){
        getData(baseObserver,target);
    }

    /**
     * getData runs inside the superclass constructor, before any subclass field initializers, so
     * implementations must not rely on their own fields.
     */
    public BaseModel(CompositeDisposable compositeDisposable, BaseObserver<T> baseObserver, String... target){
        getData(baseObserver,target);
        // A null container just leaves the subscription untracked.
        if (compositeDisposable != null){
            compositeDisposable.add(baseObserver);
        }
    }

    public BaseModel(CompositeDisposable compositeDisposable, BaseObserver<T> baseObserver) {
        getData(baseObserver, "");
        if (compositeDisposable != null){
            compositeDisposable.add(baseObserver);
        }
    }

    public BaseModel(CompositeDisposable compositeDisposable, BaseObserver<T> baseObserver, Map paramMap){
        getData(baseObserver,paramMap);
        if (compositeDisposable != null){
            compositeDisposable.add(baseObserver);
        }
    }

    public abstract void getData(BaseObserver<T> baseObserver,String... targets);// 去拉去数据

    /**
     * The default does nothing, so the Map constructor fetches nothing unless a subclass overrides
     * this.
     */
    public void getData(BaseObserver<T> baseObserver, Map paramMap){

    }// 去拉去数据

}
