/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * both trees recursively and formats the byte count, while clearAllCache deletes their contents
 * but keeps the directories themselves.
 */
package com.lee.module_base.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存的大小与清理
 */
public class CacheUtil {

    private CacheUtil() {
    }

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir may be null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        clearChildren(context.getCacheDir());
        clearChildren(context.getExternalCacheDir());
    }

    private static void clearChildren(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        // Only the children are deleted, so the cache directory itself survives for later use.
        for (File child : children) {
            FileUtil.deleteFile(child);
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // Each step divides by 1024 and rounds to two places through DecimalUtil, which returns a
        // double; 1536 bytes gives 1.5 and so "1.5KB", and 2048 gives "2.0KB".
        if (size < 1024) return size + "B";
        double k = size / 1024d;
        if (k < 1024) return DecimalUtil.getNum(k, 2) + "KB";
        double m = k / 1024;
        if (m < 1024) return DecimalUtil.getNum(m, 2) + "MB";
        return DecimalUtil.getNum(m / 1024, 2) + "GB";
    }
}
