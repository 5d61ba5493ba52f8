/*
 * Builds the ApiService used against the upload host, with a 30-second connect timeout, BASIC
 * logging and RxJava 3 Observables. It is created on the first getApiService call and kept in a
 * static field.
 */
package com.dalnetra.cheku.base.net;

import app.prefs.StringConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class UploadApi {

    public static final int DEFAULT_TIMEOUT = 30;

    public static ApiService apiService;

    public static void init(){
        getApiService();
    }

    public UploadApi() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        //设置 Log 级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);

        OkHttpClient httpClient = new OkHttpClient(builder);

        // Bodies go through StringConverterFactory rather than Gson, so the same ApiService method
        // can decode differently here than through ApiSearch or SellTypeApi.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cheku.server", "https://upload.servicehub.example/"))
                .client(httpClient)
                .addConverterFactory(new StringConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 获取 APIService 实体对象（单例）
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            // The check runs twice: the unlocked test skips the lock once the service exists, and
            // the locked test stops two threads that both saw null from building two clients.
            synchronized (Api.class) {
                if (apiService == null) {
                    new UploadApi();
                }
            }
        }
        return apiService;
    }

}
