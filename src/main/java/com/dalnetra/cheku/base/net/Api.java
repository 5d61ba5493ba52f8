/*
 * Builds one Retrofit ApiService with a 15-second connect timeout, basic HTTP logging, Gson
 * conversion and RxJava 3 call adapters. The constructor itself writes the static field.
 * getApiService builds the service on first call under the class lock and returns that same object
 * afterwards.
 */
package com.dalnetra.cheku.base.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit-backed ApiService against the app's main host and keeps it in a static field
 * shared by every caller.
 */
public class Api {

    public static final int DEFAULT_TIMEOUT = 15;

    public static ApiService apiService;

    public static void init(){
        getApiService();
    }

    public Api() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);

        // The base URL comes from the "cheku.server" system property, the same one App.ensureInit
        // reads for uploads, with a built-in default host.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cheku.server", "https://api.carmarket.example/"))
                .client(new OkHttpClient(builder))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    public static ApiService getApiService(){
        if (apiService == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two services.
            synchronized (Api.class) {
                if (apiService == null) {
                    new Api();
                }
            }
        }
        return apiService;
    }
}
