/*
 * Downloads a URL into a local file with OkHttp, streaming the body to disk in fixed-size chunks
 * and reporting progress and outcome through a DownloadCallback. Both methods run the request
 * synchronously on the calling thread and build a new OkHttpClient for each call. They differ in
 * what they report: download passes the bytes written so far and sends every error to
 * onDownloadException, while downloadSong passes a percentage and turns errors into
 * onDownloadFail.
 */
package com.lee.module_base.base.request.down;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载工具类
 */
public class DownloadUtil {

    /**
     * 下载
     *
     * @param url
     * @param path
     */
    public static void download(String url, File path, DownloadCallback callback) {
        // An empty url is reported through onDownloadException and no request is made.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onDownloadException(new Exception(TextUtils.isEmpty(url) ? "url is null" : "path is null"));
            }
            return;
        }
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // execute blocks until the response arrives; a non-2xx status closes the body and is
            // thrown, so it reaches onDownloadException.
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new Exception("http code " + response.code());
            }
            is = response.body().byteStream();
            // OkHttp gives -1 here when the server sends no length, and that value is passed on
            // unchanged as the total.
            long length = response.body().contentLength();
            // Missing parent directories and the file are created first; an existing file is
            // truncated by the FileOutputStream and written from the start.
            if (!path.exists()) {
                path.getParentFile().mkdirs();
                path.createNewFile();
            }
            fos = new FileOutputStream(path);
            byte[] buf = new byte[5 * 1024];
            int len = 0;

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                if (callback != null) {
                    // Reports the file's current size on disk after each chunk, e.g. 10240 bytes
                    // after two full 5120-byte reads.
                    callback.onProgressChanged(path.length(), length);
                }
            }
            is.close();
            fos.flush();
            fos.close();
            if (callback != null) {
                callback.onDownloadSuccess(path);
            }
        } catch (Exception e) {
            // On failure both streams are closed quietly before the exception is handed to the
            // callback.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ee) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ee) {
                }
            }
            if (callback != null) {
                callback.onDownloadException(e);
            }
        }
    }

    /**
     * Like download, but it also rejects an empty path, attaches the given tag to the request, and
     * reports errors through onDownloadFail instead of passing the exception on.
     */
    public static void downloadSong(String url, String path, Object tag, DownloadCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onDownloadException(new Exception(TextUtils.isEmpty(url) ? "url is null" : "path is null"));
            }
            return;
        }
        OkHttpClient httpClient = new OkHttpClient();
        //设置请求方式和TAG
        Request request = new Request.Builder().get().tag(tag).url(url).build();
        final Call call = httpClient.newCall(request);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Response response = call.execute();
            is = response.body().byteStream();
            long length = response.body().contentLength();
            File file = new File(path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int len = 0;
            int sum = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                sum += len;
                if (callback != null) {
                    // Current is a percentage while total stays in bytes, e.g. sum 1024 of length
                    // 4096 gives 1024 * 1.0f / 4096 * 100 = 25.
                    callback.onProgressChanged((long) (sum * 1.0f / length * 100), length);
                }
            }
            // Success is signalled only when at least length bytes arrived.
            if (sum >= length && callback != null) {
                callback.onDownloadSuccess(file);
            }
            is.close();
            fos.flush();
            fos.close();
            // Returning here skips onDownloadFail, so that call is reached only after an exception
            // was caught and the streams were closed.
            return;
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (Exception e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        if (callback != null) {
            callback.onDownloadFail();
        }
    }
}
