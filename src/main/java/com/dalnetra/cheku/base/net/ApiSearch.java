/*
 * Builds and holds one shared ApiService for the search host. The service uses a 15-second connect
 * timeout, BASIC request logging through HttpLogger, Gson for bodies, and RxJava 3 Observables as
 * return types. getApiService runs the constructor lazily under a lock, and the constructor itself
 * stores the service in the static field, so init only triggers that same path early.
 */
package com.dalnetra.cheku.base.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiSearch {

    public static final int DEFAULT_TIMEOUT = 15;

    /**
     * Volatile, so the unlocked first read in getApiService sees a fully published instance.
     */
    public static volatile ApiService apiService;

    public static void init(){
        getApiService();
    }

    public ApiSearch() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        //设置 Log 级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);

        OkHttpClient httpClient = new OkHttpClient(builder);

        // Setting the cheku.server system property replaces this default, and SellTypeApi and
        // UploadApi read the same property, so one value redirects all three.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cheku.server", "https://search.autolisting.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        // Calling the constructor directly replaces the shared instance that getApiService
        // returns.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 获取 APIService 实体对象（单例）
     */
    public static ApiService getApiService(){
        if (apiService == null) {
            synchronized (ApiSearch.class) {
                if (apiService == null) {
                    new ApiSearch();
                }
            }
        }
        return apiService;
    }

}
