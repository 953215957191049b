/*
 * Builds one shared Retrofit instance on top of one shared OkHttpClient and hands it out on every
 * request for it. The Context given to init is needed before the first getRetrofit call, because
 * building the client reads the external cache directory from it. getRetrofit runs initRetrofit,
 * which first runs initOkHttp. Both objects are created on the first call only and reused
 * afterwards, so later changes to static settings do not reach them.
 */
package com.example.cem.temyunhttp.help;

import android.content.Context;

import com.example.cem.temyunhttp.interceptor.CacheInterceptor;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    private static Context mContext;
    private static Retrofit retrofit;
    private static final String cacheName = "http_cache";
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes, the upper bound for the OkHttp disk cache.
     */
    private static final long cacheSize = 1024 * 1024 * 10;
    private static OkHttpClient client;
    /**
     * Paths passed to CacheInterceptor; the single entry is ServiceApi.devices_latest_datas
     * without its leading slash.
     */
    private static String[] cacheList = new String[]{"v1/devices/data/latest_data"};




    /**
     * Read only while the client is first built: true gives BASIC logging, false gives NONE.
     * Changing it after the first getRetrofit call has no effect on the cached client.
     */
    public static boolean interceptorFlag = true;

    public static Retrofit getRetrofit(){

        return initRetrofit();
    }


    /**
     * Must run before the first getRetrofit call; otherwise mContext is null and initOkHttp throws
     * a NullPointerException at getExternalCacheDir.
     */
    public static void init(Context mContext) {
        RetrofitUtils.mContext = mContext;

    }


    private RetrofitUtils() {

    }


    private static Retrofit initRetrofit() {
        // The client is built before the Retrofit builder, which needs it; on later calls this
        // only returns the cached client.
        initOkHttp();
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().client(client).baseUrl(ServiceApi.baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    private static OkHttpClient initOkHttp() {

        if (client == null) {

            File cacheFolder = new File(mContext.getExternalCacheDir(), cacheName);
            Cache cache = new Cache(cacheFolder, cacheSize);
            //okhttp构建流程对象
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .readTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)
                    .connectTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            builder.cache(cache);
            //拦截器
            builder.addInterceptor(new CacheInterceptor(mContext,Arrays.asList(cacheList)));

            //log 拦截器
            HttpLoggingInterceptor logInterceptorLocal = new HttpLoggingInterceptor();
            logInterceptorLocal.setLevel(
                    interceptorFlag ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(logInterceptorLocal);

            //构建OkhttpClient
            client = builder.build();
        }
        return client;
    }

}
