/*
 * Wraps Retrofit, OkHttp and RxJava into one shared service that sends requests described by a
 * RequestBuilder and turns the common envelope into typed results. The constructor builds the
 * client and the DRNetApi proxy from a NetConfig, filling in Gson conversion, RxJava adapters and
 * 10- and 20-second timeouts where the config leaves them out. Both request methods choose an API
 * call from the request type and path, then pass each envelope to handleResponse, where an
 * optional ResultHandler may claim it before the code check and typed parse; errors are also
 * reported to that handler.
 */
package com.dalretec.doctor.net.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.net.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 作用：retrofit封装网络工具
 */
public class DRNetService {

    /**
     * Built once in the constructor; every call goes through it, so client, converter and adapter
     * are fixed for the instance's lifetime.
     */
    private final DRNetApi api;
    /**
     * Separate from the converter factory: re-parses the untyped body into the caller's type and
     * turns non-scalar form values into JSON text.
     */
    private final Gson gson;
    /**
     * Created by the first getInstance call and reused afterwards; nothing replaces it.
     */
    private static DRNetService instance;
    private NetConfig config;
    /**
     * Null until setResultHandler is called; every use checks for null first.
     */
    private ResultHandler listener;

    private DRNetService(NetConfig config) {
        // Must be assigned first, since getBaseUrl and the create methods read it while the
        // Retrofit builder below is assembled.
        this.config = config;
        api = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(createConverterFactory())
                .addCallAdapterFactory(createCallAdapterFactory())
                .client(createOkHttpClient())
                .build()
                .create(DRNetApi.class);

        gson = new Gson();
    }

    /**
     * Checks the config on every call, but only the first call builds the service; a later config
     * passes the same checks and is then ignored. The second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static DRNetService getInstance(NetConfig config) {
        checkConfig(config);
        if (instance == null) {
            synchronized (DRNetService.class) {
                if (instance == null) {
                    instance = new DRNetService(config);
                }
            }
        }
        return instance;
    }

    /**
     * Only base URL and head interceptor are required; converter and call adapter factories may be
     * null because the create methods fall back to defaults.
     */
    private static void checkConfig(NetConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("INetConfig must not null...");
        }
        // TextUtils.isEmpty is true for both null and a zero-length URL, so either fails.
        if (TextUtils.isEmpty(config.getBaseUrl())) {
            throw new IllegalArgumentException("INetConfig.getBaseUrl() must not empty...");
        }
        if (config.getHeadInterceptor() == null) {
            throw new IllegalArgumentException("INetConfig.createHeadInterceptor() must not null...");
        }
    }

    protected String getBaseUrl() {
        return config.getBaseUrl();
    }

    protected Interceptor getHeadInterceptor() {
        return config.getHeadInterceptor();
    }

    private Converter.Factory createConverterFactory() {
        // A configured converter replaces Gson for the envelope and must still yield
        // DRNetResponseModel, the return type of every DRNetApi method.
        Converter.Factory converterFactory = config.getConverterFactory();

        if (converterFactory == null) {
            converterFactory = GsonConverterFactory.create();
        }

        return converterFactory;
    }

    protected CallAdapter.Factory createCallAdapterFactory() {
        // The fallback RxJavaCallAdapterFactory is what lets DRNetApi methods return rx
        // Observables.
        CallAdapter.Factory callAdapterFactory = config.getCallAdapterFactory();

        if (callAdapterFactory == null) {
            callAdapterFactory = RxJavaCallAdapterFactory.create();
        }

        return callAdapterFactory;
    }

    /**
     * 是否是debug模式
     *
     * @return true：debug模式；false：release模式
     */
    protected boolean isDebug() {
        return config.isDebug();
    }

    protected int getConnectTimeout() {
        // Zero or negative means use the default: a configured 0 gives 10 seconds, 15 gives 15.
        return config.getConnectTimeout() > 0 ? config.getConnectTimeout() : 10;

    }

    protected int getReadTimeout() {
        // Same rule with a 20-second default; for example -1 gives 20.
        return config.getReadTimeout() > 0 ? config.getReadTimeout() : 20;
    }

    protected OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Debug logs headers and full bodies; otherwise only the request and response lines are
        // logged.
        if (isDebug()) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }
        // The head interceptor is added before the logger, so the logger sees the request as that
        // interceptor left it.
        return new OkHttpClient.Builder()
                .addInterceptor(getHeadInterceptor())
                .addInterceptor(loggingInterceptor) //输出请求参数和返回数据
                .connectTimeout(getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(getReadTimeout(), TimeUnit.SECONDS)
                .hostnameVerifier(new HostnameVerifier() {
                    // Delegates to the platform default verifier, so host names are checked as
                    // HttpsURLConnection checks them.
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .cookieJar(new CookieJar() {
                    // In-memory only and owned by this one client, so cookies are lost when the
                    // process ends.
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // The key comes from the host alone, so every path and scheme of a host
                        // share one entry, and each response's list replaces the previous one
                        // rather than adding to it.
                        cookieStore.put(HttpUrl.parse(url.host()), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(HttpUrl.parse(url.host()));
                        // Gives an empty list rather than null when nothing is stored for the key.
                        return cookies == null ? new ArrayList<>() : cookies;
                    }
                })
                .build();
    }


    /**
     * 发起请求
     */
    public <T> Observable<T> request(final RequestBuilder<T> requestBuilder) {
        // Observable.just reads the params map when request is called, but nothing is sent until
        // subscription; no threads are switched and nothing is filtered, so call and parsing run
        // on the subscribing thread.
        return Observable.just(requestBuilder.getParams())
                .flatMap(new Func1<Map, Observable<DRNetResponseModel>>() {
                    @Override
                    public Observable<DRNetResponseModel> call(Map params) {
                        Observable<DRNetResponseModel> response;
                        // A null request type throws NullPointerException in this switch; an enum
                        // constant not listed falls to the default GET.
                        switch (requestBuilder.getRequestType()) {
                            case GET:
                                response = api.getRequest(requestBuilder.getPath(), params);
                                break;
                            case POST:
                                // false, the field's default, sends form fields; true sends the
                                // map as a JSON body.
                                if (requestBuilder.isJsonBody()) {
                                    //json形式提交
                                    response = api.postBodyRequest(params, requestBuilder.getPath());
                                } else {
                                    //表单提交
                                    response = api.postFormRequest(params, requestBuilder.getPath());
                                }
                                break;
                            case PUT:
                                response = api.putRequest(params, requestBuilder.getPath());
                                break;
                            case DELETE:
                                response = api.deleteRequest(requestBuilder.getPath(), params);
                                break;
                            default:
                                response = api.getRequest(requestBuilder.getPath(), params);
                                break;
                        }
                        return response;
                    }
                })
                .flatMap(new Func1<DRNetResponseModel, Observable<T>>() {
                    @Override
                    public Observable<T> call(DRNetResponseModel responseModel) {
                        // Turns each envelope into the typed result or an error Observable, so a
                        // failed code reaches the subscriber as onError.
                        return handleResponse(responseModel, requestBuilder.getTypeToken(), requestBuilder.getResponseClass());
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only reports; the same error still reaches the subscriber.
                        handleError(throwable);
                    }
                });
    }

    /**
     * 发起请求
     * 请求在io线程中执行，结果切换到主线程
     */
    public <T> Observable<T> requestOnIo(final RequestBuilder<T> requestBuilder) {
        // Same dispatch as request, plus null removal, form value rewriting and thread switching:
        // the upstream chain is subscribed on an io thread and results are observed on the Android
        // main thread.
        return Observable.just(requestBuilder.getParams())
                .flatMap(new Func1<Map, Observable<DRNetResponseModel>>() {
                    @Override
                    public Observable<DRNetResponseModel> call(Map params) {
                        Observable<DRNetResponseModel> response;
                        // Retrofit's @FieldMap and @QueryMap refuse null values, so those parameters are left out.
                        params.values().removeAll(Collections.singleton(null));
                        switch (requestBuilder.getRequestType()) {
                            case GET:
                                response = api.getRequest(requestBuilder.getPath(), params);
                                break;
                            case POST:
                                if (requestBuilder.isJsonBody()) {
                                    response = api.postBodyRequest(params, requestBuilder.getPath());
                                } else {
                                    // A form field carries an array or an object as its JSON text.
                                    for (Object key : params.keySet()) {
                                        Object value = params.get(key);
                                        // Strings, numbers and booleans pass unchanged; anything
                                        // else becomes Gson JSON text, e.g. a list of 1 and 2
                                        // becomes the string [1,2].
                                        if (!(value instanceof CharSequence || value instanceof Number || value instanceof Boolean)) {
                                            // Replacing the value of a key already present isn't a
                                            // structural change, so for a HashMap this doesn't
                                            // break the keySet iteration.
                                            params.put(key, gson.toJson(value));
                                        }
                                    }
                                    response = api.postFormRequest(params, requestBuilder.getPath());
                                }
                                break;
                            case PUT:
                                response = api.putRequest(params, requestBuilder.getPath());
                                break;
                            case DELETE:
                                response = api.deleteRequest(requestBuilder.getPath(), params);
                                break;
                            default:
                                response = api.getRequest(requestBuilder.getPath(), params);
                                break;
                        }
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DRNetResponseModel, Observable<T>>() {
                    // Runs on the thread that delivered the envelope; with the default synchronous
                    // adapter that is the io thread, so Gson parsing stays off the main thread.
                    @Override
                    public Observable<T> call(DRNetResponseModel responseModel) {
                        return handleResponse(responseModel, requestBuilder.getTypeToken(), requestBuilder.getResponseClass());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // Comes after observeOn, so the handler's onError runs on the main thread; the
                    // error still reaches the subscriber.
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * 处理结果
     * 判断resultCode是否为0, 非0为失败
     */
    protected <T> Observable<T> handleResponse(DRNetResponseModel responseModel, TypeToken<T> typeToken, Class<T> clz) {
        Observable<T> observable;
        // The handler sees each envelope first; if it claims one but returns null, the normal code
        // check runs as if it had not.
        if (listener != null && listener.shouldIntercept(responseModel)) {
            observable = listener.interceptResponse(responseModel, typeToken, clz);
            if (observable != null) {
                return observable;
            }
        }
        // The default DEFAULT_RESULT_CODE fails here too, so an envelope without a code key is
        // treated as an error.
        if (responseModel.resultCode == 0) {
            //将responseModel.body对象转化成Json字符串
            //再按typeToken或clz解析成实体对象
            String bodyJson = gson.toJson(responseModel.body);
            // A type token wins when both are set; it can carry generic types, such as a List of
            // models, that a plain Class cannot.
            if (typeToken != null) {
                observable = Observable.just(gson.fromJson(bodyJson, typeToken.getType()));
            } else {
                observable = Observable.just(gson.fromJson(gson.toJson(responseModel.body), clz));
            }
        } else {
            // Any other code, such as 1001, becomes an ApiException with that code and errMsg,
            // which may be null.
            observable = Observable.error(new ApiException(responseModel.resultCode, responseModel.errMsg));
        }
        return observable;
    }

    /**
     * 处理错误
     */
    protected void handleError(Throwable throwable) {
        // Without a handler nothing is reported here; the error only reaches subscribers.
        if (listener != null) {
            listener.onError(throwable);
        }
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setResultHandler(ResultHandler listener) {
        // Replaces any earlier handler for every later response and error; null turns interception
        // and error reporting off.
        this.listener = listener;
    }
}
