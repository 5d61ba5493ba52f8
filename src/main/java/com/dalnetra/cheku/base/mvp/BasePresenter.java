/*
 * Holds RxJava subscriptions so a screen can cancel all pending work at once; destroy disposes
 * them and then drops the container.
 */
package com.dalnetra.cheku.base.mvp;

import com.dalnetra.cheku.base.net.BaseObserver;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class BasePresenter {
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 添加事件订阅者
     */
    public void addDisposable(BaseObserver observer) {
        // Must be called before destroy, which sets disposables to null. Between cancleDisposable
        // and destroy, an added observer is disposed at once by the container.
        disposables.add(observer);
    }

    /**
     * 取消订阅（会使CompositeDisposable不可用）
     */
    public void cancleDisposable() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 移除并取消订阅（会使CompositeDisposable不可用）
     * 可用于Activity、Fragment销毁时
     */
    public void destroy() {
        cancleDisposable();
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }
}
