/*
 * Builds paths for the app's cache and file folders and creates each folder before returning it.
 * getRootCachePath puts the name under the internal cache directory. It falls back to the external
 * files directory, then to an empty string. getExRootCachePath asks for the external files
 * directory of that name first and falls back to the internal cache root. Every public getter
 * picks one of the two and then calls checkDir.
 */
package com.lee.module_base.utils;

import android.os.Environment;

import com.lee.module_base.base.application.App;

import java.io.File;

/**
 * description ：cache文件路径
 */
public class PathUtils {
    private static final String HTTP_CACHE = "HttpCache";

    public static String getRootCachePath(String path) {
        //获取内部储存缓存路径
        File rootCache = App.getInstance().getCacheDir();
        if (rootCache != null) {
            // With the name HttpCache this gives the cache directory path, the separator and then
            // HttpCache.
            return rootCache.getPath() + File.separator + path;
        }

        //获取外部储存文件路径
        File ex = App.context.getExternalFilesDir(path);
        if (ex != null) {
            return ex.getPath();
        }
        return "";
    }

    private static String getExRootCachePath(String path) {
        //获取外部储存文件路径，不可用时使用内部缓存路径
        File cache = App.context.getExternalFilesDir(path);
        if (cache == null) {
            // The fallback is the cache root itself, not a subfolder, so crash, voice, apk,
            // pictures and downloads all share one folder when external storage is unavailable.
            cache = App.context.getCacheDir();
        }
        return cache.getPath();
    }


    //错误信息
    private final static String PATH_CRASH = "crash";

    public static String getPathCrash() {
        String path = getExRootCachePath(PATH_CRASH);
        checkDir(path);
        return path;
    }

    public static String getHttpCache() {
        String path = getRootCachePath(HTTP_CACHE);
        checkDir(path);
        return path;
    }

    public static String getPathPic() {
        String path = getExRootCachePath(Environment.DIRECTORY_PICTURES);
        checkDir(path);
        return path;
    }

    public static String getPathDownload() {
        String path = getExRootCachePath(Environment.DIRECTORY_DOWNLOADS);
        checkDir(path);
        return path;
    }

    private final static String VOICE = "voice";

    public static String getPathVoice() {
        String path = getExRootCachePath(VOICE);
        checkDir(path);
        return path;
    }

    private final static String APK = "apk";

    public static String getPathApk() {
        String path = getExRootCachePath(APK);
        checkDir(path);
        return path;
    }


    /*商品*/

    private final static String GOODS = "goods";

    public static String getPathGoods() {
        String path = getRootCachePath(GOODS);
        checkDir(path);
        return path;
    }


    /*背景图（贴纸）*/
    private final static String BG = "bg";

    public static String getPathBG() {
        String path = getRootCachePath(BG);
        checkDir(path);
        return path;
    }

    private static void checkDir(String s) {
        File file = new File(s);
        if (!file.exists()) {
            // Creates any missing parent folders as well.
            file.mkdirs();
        }
    }

}
