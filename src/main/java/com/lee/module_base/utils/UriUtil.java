/*
 * Extracts file names from URL strings and Uris, and resolves a Uri to a readable local path.
 * getPath first tries the Uri's own path for a file or scheme-less Uri. Next it tries the
 * MediaStore DATA column when that names an existing file, and finally it copies the content into
 * the cache directory.
 */
package com.lee.module_base.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lee.module_base.base.application.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 与路径、文件名
 */
public class UriUtil {

    private UriUtil() {
    }

    /**
     * url 或路径中的文件名（去掉参数）
     */
    public static String getName(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String name = url;
        int query = name.indexOf('?');
        // The query string is removed before the last slash is found: "dir/a.mp3?x=1" gives
        // "a.mp3", and a name without a slash comes back whole.
        if (query >= 0) name = name.substring(0, query);
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static String getFileName(Uri uri) {
        if (uri == null) return "";
        String segment = uri.getLastPathSegment();
        return segment == null ? "" : segment;
    }

    /**
     * Uri 对应的本地文件路径；取不到路径的内容 Uri 先复制到缓存目录
     */
    public static String getPath(Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = App.context.getContentResolver();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The DATA value is used only when that file actually exists; otherwise the copy
                // below runs.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) return path;
            }
        } catch (RuntimeException ignore) {
            // 没有 DATA 列时走下面的复制
        }
        // The timestamp prefix keeps copies of different Uris that share a last path segment
        // apart.
        File file = new File(App.context.getCacheDir(), System.currentTimeMillis() + "_" + getFileName(uri));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            // Copies in 8 KB chunks so large content is never held in memory at once.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getPath();
        } catch (Exception e) {
            // Any open, read or write failure is logged and gives null.
            LogUtils.e(e.getMessage());
            return null;
        }
    }
}
