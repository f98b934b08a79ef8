/*
 * Lazily built singleton that wraps one Retrofit instance over an OkHttp client with 15-second
 * connect and read timeouts. Each request passes first through an interceptor that adds the saved
 * token as an X-Token header, then through ResponseLogInterceptor. create() returns service
 * proxies whose bodies are parsed with Gson and whose calls may return RxJava 2 types.
 */
package com.ixrovia.common.http;

import com.ixrovia.common.UrlConfig;
import com.ixrovia.common.utils.CommonSPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例：后台地址取自 UrlConfig，每个请求带上登录保存的 X-Token
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // The token is read on each request, so a new login takes effect without
                    // rebuilding the client; a null or empty token sends no header.
                    String token = CommonSPUtils.getInstance().getToken();
                    if (token != null && !token.isEmpty()) {
                        builder.header("X-Token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(new ResponseLogInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
