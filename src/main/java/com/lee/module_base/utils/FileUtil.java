/*
 * File helpers: recursive deletion, per-conversation directories under the app's files area, and
 * saving a Bitmap as a JPEG under the picture path.
 */
package com.lee.module_base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        // A missing file counts as already deleted.
        if (file == null || !file.exists()) return true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // Children are deleted first because a directory must be empty before it can be deleted;
        // the result reflects only this top-level delete.
        return file.delete();
    }

    /**
     * 按用户和会话对象分目录，例如 语音：files/voice/自己id/对方id
     */
    public static String getTypePath(Context context, String selfId, String otherId, String type) {
        File root = context.getExternalFilesDir(type);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        if (root == null) {
            root = new File(context.getFilesDir(), type);
        }
        File dir = new File(new File(root, selfId), otherId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 把图片存成 jpg 放到图片目录，返回文件
     */
    public static File saveBitmapToFile(Bitmap bitmap, String name) {
        File file = new File(PathUtils.getPathPic(), name + ".jpg");
        // On a write failure the error is logged and the file is still returned, possibly empty or
        // partial.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
        return file;
    }
}
