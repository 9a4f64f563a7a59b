/*
 * Keeps one process-wide Retrofit service. It is built over an OkHttpClient with 10-second
 * connect, read and write timeouts, Gson conversion and RxJava2 call adapters. getInstance lazily
 * makes a default instance, while Builder.build always replaces the shared one, so the last build
 * wins. HttpRequestFunc is a map step for RxJava chains that turns the server's envelope into its
 * payload or an error.
 */
package com.lee.module_base.base.request.manager;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.base.request.RequestService;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.GsonUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service. Every call passes its full URL with @Url (UrlManager.getUrl), so the
 * base URL is only a placeholder. The Application builds it once with its interceptors through
 * {@link Builder}; without that a plain client is used.
 */
public class HttpManager {

    private static final String PLACEHOLDER_BASE_URL = "http://localhost/";
    private static final long DEFAULT_TIMEOUT_MS = 10000;

    /**
     * volatile so that the unlocked first check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile HttpManager instance;

    private final RequestService service;

    private HttpManager(OkHttpClient client) {
        this.service = new Retrofit.Builder()
                .baseUrl(PLACEHOLDER_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RequestService.class);
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    // Only reached when no Builder has built yet. A later Builder.build replaces
                    // this default, but a service already handed out keeps its old client.
                    instance = new Builder().build();
                }
            }
        }
        return instance;
    }

    public RequestService getService() {
        return service;
    }

    /**
     * Builds the client and makes the result the shared instance. Application interceptors run in
     * the order they are added.
     */
    public static class Builder {
        private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);

        public Builder addInterceptor(Interceptor interceptor) {
            clientBuilder.addInterceptor(interceptor);
            return this;
        }

        public HttpManager build() {
            // Each build makes a fresh client and service from the interceptors added so far.
            // Calling build twice gives two independent managers, and the second becomes the
            // shared one.
            HttpManager manager = new HttpManager(clientBuilder.build());
            synchronized (HttpManager.class) {
                instance = manager;
            }
            return manager;
        }
    }

    /**
     * Unwraps the BaseBean envelope: code 0 (success) and 100 (accepted, finished asynchronously)
     * give data; any other code becomes an ApiException carrying code, timestamp, data and ext
     * (ext as a JSON string). A missing data is passed on as an ApiException with code 0, which the
     * callbacks turn into a success with null.
     */
    public static class HttpRequestFunc<T> implements Function<BaseBean<T>, T> {
        @Override
        public T apply(BaseBean<T> bean) {
            // Example: code 100 with data present returns data just as code 0 does. Code 0 with
            // null data throws ApiException(0, timestamp), so the chain ends through onError.
            if (bean.requestSuccess() || bean.requestAsync()) {
                if (bean.data == null) {
                    throw new ApiException(0, bean.timestamp);
                }
                return bean.data;
            }
            // ext is serialised back to JSON so the exception carries it as text; a null ext stays
            // null.
            throw new ApiException(bean.code, bean.timestamp, bean.data,
                    bean.ext == null ? null : GsonUtil.GsonString(bean.ext));
        }
    }
}
