/*
 * Lazily builds one shared Retrofit client and exposes its generated ApiService. The base URL
 * comes from the static deployType. The constructor builds the OkHttp client first and then
 * Retrofit on top of it. destroy drops the instance, so the next getApiService call rebuilds both.
 */
package com.baijiayun.blive.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *    描    述：retrofit管理类
 */

public class RetrofitManager {
    /**
     * Seconds, applied separately to the connect, read and write timeouts.
     */
    private static final int TIME_OUT = 10;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * Read only when an instance is constructed, so it must be set before the first getApiService
     * call. A later change takes effect only after destroy.
     */
    public static int deployType;

    private static RetrofitManager retrofitManager;

    public static RetrofitManager getRetrofitManager() {
        return SingletonHolder.getInstance();
    }

    private ApiService apiService;

    private RetrofitManager() {
        initOkHttpClient();
        initRetrofit();
    }

    public static ApiService getApiService() {
        if (retrofitManager == null)
            retrofitManager = getRetrofitManager();
        return retrofitManager.apiService;
    }

    public static void destroy() {
        if (retrofitManager!= null){
            // The holder is cleared too; otherwise getRetrofitManager would keep returning the old
            // instance.
            SingletonHolder.destroy();
            retrofitManager = null;
        }
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        String baseUrl = BLiveConstants.getHostUrl(deployType);
        // Requests go through okHttpClient, responses are parsed with Gson, and service methods
        // may return RxJava 2 types.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 初始化OKHttpClient,设置超时时间,设置打印日志
     */

    private void initOkHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines with body sizes, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor);
        okHttpClient = builder.build();
    }

    private static class SingletonHolder {
        private static RetrofitManager INSTANCE = null;
        private static RetrofitManager getInstance() {
            if (INSTANCE == null)
                INSTANCE = new RetrofitManager();
            return INSTANCE;
        }

        private static void destroy() {
            INSTANCE = null;
        }
    }
}
