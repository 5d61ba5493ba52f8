/*
 * Base RxJava observer that passes each emitted value to onSuccess and funnels every error into
 * _onError with a numeric code and message. It shows a toast for server-reported errors and
 * connection failures.
 */
package com.dalnetra.cheku.base.net;

import app.util.CommonUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.net.ConnectException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            ResultException resultException = (ResultException) e;
            CommonUtils.showToast(resultException.getMsg());
            // For errors thrown by BaseMapFunction, the code is the server's reply code, or -1
            // when the reply or its data was empty.
            _onError(e,resultException.getCode(),resultException.getMsg());
        } else if (e instanceof ConnectException) {
            CommonUtils.showToast("网络请求超时");
            _onError(e,-100,e.getMessage());
        } else {
            _onError(e,-100,e.getMessage());
        }
    }

    public abstract void _onError(Throwable e,int code,String message);

    public abstract void onSuccess(T postEntity);

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onComplete() {
    }

}
