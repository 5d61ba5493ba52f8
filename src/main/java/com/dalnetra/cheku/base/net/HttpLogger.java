/*
 * Writes each line produced by OkHttp's logging interceptor to Android's debug log under one fixed
 * tag.
 */
package com.dalnetra.cheku.base.net;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * http 请求信息在控制台打印
 */

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    public static final String TAG = "------------------";

    @Override
    public void log(String message) {
        Log.d(TAG,message);
    }
}
