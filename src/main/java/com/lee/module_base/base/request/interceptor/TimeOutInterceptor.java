/*
 * OkHttp interceptor that picks a per-call timeout from a request header and applies it to
 * connect, read and write before passing the call on.
 */
package com.lee.module_base.base.request.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeOutInterceptor implements Interceptor {

    /**
     * 假如有其他地方需要用到的话，可以将这些常量放到统一的地方
     */
    public final static String UPLOAD_OR_DOWNLOAD = "upload_or_download";
    public final static String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public final static String READ_TIMEOUT = "READ_TIMEOUT";
    public final static String WRITE_TIMEOUT = "WRITE_TIMEOUT";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //从request的header中获得自定义的信息来覆盖单个接口默认的超时时长，
        // 若有需要，判断有没有这些header，有就取出来，没有取默认配置
        String uploadOrDownload = request.header(UPLOAD_OR_DOWNLOAD);
        // Only a header value that parses to 1 selects the upload/download case. An absent or
        // empty header means a normal call, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        boolean bUploadOrDownload = !TextUtils.isEmpty(uploadOrDownload) && Integer.valueOf(uploadOrDownload) == 1;
        int timeout; // 默认10秒超时
        // Example: header "1" gives 20000 ms, and anything else gives 10000 ms; the same value is
        // used for all three timeouts.
        timeout = bUploadOrDownload ? 20000 : 10000;

        // The three timeout headers are stripped from the forwarded request, while the
        // upload_or_download header is passed on as sent.
        Request.Builder builder = request.newBuilder();
        builder.removeHeader(CONNECT_TIMEOUT);
        builder.removeHeader(READ_TIMEOUT);
        builder.removeHeader(WRITE_TIMEOUT);
        return chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
                .proceed(builder.build());
    }
}
