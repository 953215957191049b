/*
 * OkHttp interceptor that answers chosen requests from the HTTP cache alone while the device is
 * offline. A request is chosen when its full URL contains any entry of cacheUrls, and the check
 * stops at the first match. When the device is online, or no entry matches, the request goes to
 * chain.proceed unchanged.
 */
package com.example.cem.temyunhttp.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 没有网络时, 地址包含cacheUrls中某一项的请求只从缓存读取; 其他情况照常请求网络.
 */
public class CacheInterceptor implements Interceptor {
    private Context context;
    private List<String> cacheUrls;

    public CacheInterceptor(Context context, List<String> cacheUrls) {
        this.context = context;
        this.cacheUrls = cacheUrls;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The connectivity check runs on every request before the URL match, so it costs one
        // system service lookup per call.
        if (!isNetworkAvailable()) {
            String url = request.url().toString();
            for (String cacheUrl : cacheUrls) {
                // This is a substring test, not a prefix or exact test. For example, the entry
                // "data" matches ".../datas?id=1", so that request is forced to the cache as well.
                if (url.contains(cacheUrl)) {
                    // With FORCE_CACHE, OkHttp never goes to the network. If nothing is cached, it
                    // returns a 504 response instead of failing.
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                    break;
                }
            }
        }
        return chain.proceed(request);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the network is treated as available, so no request is
        // forced to the cache.
        if (connectivity == null) {
            return true;
        }
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // A null active network counts as offline, and so does a network that is present but not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
