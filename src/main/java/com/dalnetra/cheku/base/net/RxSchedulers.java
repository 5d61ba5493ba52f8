package com.dalnetra.cheku.base.net;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Runs a request on the io scheduler and delivers its result on the main thread. */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioMain() {
        // Use with compose(): the request runs on io, and observers run on the main thread and may
        // touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
