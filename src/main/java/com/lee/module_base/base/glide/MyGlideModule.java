/*
 * Global Glide configuration, found through the @GlideModule annotation, which Glide reads once
 * when it initialises. It sets default request options for every load, routes HTTP fetches through
 * OkHttp, and turns off manifest module parsing.
 */
package com.lee.module_base.base.glide;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    // 缓存大小 500M
    final static private long MEMORY_CACHE_SIZE = 500L * 1024L * 1024L;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 全局Glide默认配置
        RequestOptions requestOptions = new RequestOptions();
        // Hardware bitmaps exist only from API 26, so the restriction applies only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requestOptions.disallowHardwareConfig();//禁用硬件位图
        }
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The OkHttp client is built here and used by the loader factory for every GlideUrl fetch.
        OkHttpClient okHttpClient = new OkHttpClient();
        //通过替换原来的Glide内部配置的HttpURLConnection访问方式，改成由okhttp处理http请求
        registry.replace(GlideUrl.class, InputStream.class
                , new OkHttpUrlLoader.Factory(okHttpClient));
    }

    /**
     * 关闭清单解析
     * @return
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning manifest metadata for modules.
        return false;
    }

}
