/*
 * Lazily created singleton that owns one Retrofit client for the WeChat API host. It turns a
 * parameter map plus an API path into an Observable of a parsed model. The Retrofit call yields
 * the raw body string, because the custom converter leaves it unparsed, and a second flatMap
 * parses that string with Gson into the requested class. Network work is subscribed on the io
 * scheduler and results are delivered on the Android main thread. Every error passes through the
 * onError hook before it reaches the subscriber.
 */
package com.dalretec.doctor.platform.wx.net;

import com.google.gson.Gson;
import com.dalretec.doctor.platform.wx.net.adapter.WXGsonConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WXNetService {
    /**
     * Assigned only inside the synchronized block of getInstance.
     */
    private static WXNetService instance;
    private final WXApiService         api;
    private final Gson gson;

    private WXNetService() {
        api = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com")
                .addConverterFactory(createConverterFactory())
                .addCallAdapterFactory(createCallAdapterFactory())
                .client(createHttpClient())
                .build()
                .create(WXApiService.class);
        // Used in requestInternal to turn the raw response string into the caller's model class.
        gson = new Gson();
    }




    public static WXNetService getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (WXNetService.class) {
                if (instance == null) {
                    instance = new WXNetService();
                }
            }
        }

        return instance;
    }

    private CallAdapter.Factory createCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }

    private Converter.Factory createConverterFactory() {
        return WXGsonConverterFactory.create();
    }

    private OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // request URLs carry the app secret and access token, so they are not logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // A connection attempt fails after 10 seconds and a read after 20; either failure reaches
        // subscribers through onError.
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // Cookies live only in memory for the life of this client. They are shared by
                    // all requests and are lost when the process ends.
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies)
                    {
                        cookieStore.put(HttpUrl.parse(url.host()), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url)
                    {
                        List<Cookie> cookies = cookieStore.get(HttpUrl.parse(url.host()));
                        // Returns an empty list instead of null when nothing is stored under the
                        // key.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                }).build();
    }

    public <T> Observable<T> request(Map params, String apiMethod, final Class<T> clazz) {
        // Only GET is reachable from outside, because post and json are both fixed to false here.
        return requestInternal(params, apiMethod, false, false, clazz);
    }

    private <T> Observable<T> requestInternal(final Map params, final String apiMethod,
                                              final boolean post, final boolean json, final Class<T> clazz) {
        // Nothing is sent when this method returns. The Retrofit call is made in the flatMap once
        // a subscriber attaches.
        return Observable.just(params).flatMap(new Func1<Map, Observable<String>>() {
            @Override
            public Observable<String> call(Map datas) {
                // POST sends either a JSON body or form fields; GET sends query parameters
                if (post) {
                    if (json)
                        return api.postJsonBody(params, apiMethod);
                    else
                        return api.postFormFields(params, apiMethod);
                } else {
                    return api.getWithQuery(apiMethod, params);
                }
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<T>>() {

            @Override
            public Observable<T> call(String responseJson) {
                // Parsing runs on the io thread before observeOn. A malformed body throws
                // JsonSyntaxException, which RxJava routes to doOnError and then to the
                // subscriber's onError.
                return Observable.just(gson.fromJson(responseJson, clazz));
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onError(throwable);
            }
        });
    }

    /**
     * Runs on the main thread, since doOnError sits after observeOn. It sees each error before the
     * subscriber does, and its body is empty.
     */
    protected void onError(Throwable throwable) {

    }
}
