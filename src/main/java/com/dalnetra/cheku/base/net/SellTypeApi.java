/*
 * Follows the same pattern as ApiSearch for a second host. The constructor builds an OkHttp client
 * with a 30-second connect timeout and BASIC logging, then a Gson and RxJava 3 Retrofit instance,
 * and stores its ApiService in the static field that getApiService fills lazily.
 */
package com.dalnetra.cheku.base.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SellTypeApi {

    public static final int DEFAULT_TIMEOUT = 30;

    public static ApiService apiService;

    public static void init(){
        getApiService();
    }

    public SellTypeApi() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        //设置 Log 级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);

        OkHttpClient httpClient = new OkHttpClient(builder);

        // The cheku.server property, when set, replaces this default as well.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cheku.server", "https://gate.servicehub.example"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        // The constructed object is discarded; this assignment is the only result of construction.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 获取 APIService 实体对象（单例）
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            // The lock is taken on Api.class, the same monitor UploadApi uses, so creation here
            // and there is serialized together.
            synchronized (Api.class) {
                if (apiService == null) {
                    new SellTypeApi();
                }
            }
        }
        return apiService;
    }

}
