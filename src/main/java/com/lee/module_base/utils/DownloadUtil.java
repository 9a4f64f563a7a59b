/*
 * Wraps okdownload in a lazily created singleton. Each download call builds a DownloadTask for a
 * URL and target directory, enqueues it with the caller's listener, and returns it so the caller
 * can keep or re-enqueue it. The constructor runs before any task is built through this class,
 * supplying the app context to okdownload when its provider has not set one.
 */
package com.lee.module_base.utils;

import com.lee.module_base.base.application.App;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.io.File;
import java.util.List;

/**
 * 文件下载（okdownload）：礼物/座驾资源、背景、语音、图片。APK 下载见 base.request.down.DownloadUtil。
 */
public class DownloadUtil {

    private static DownloadUtil instance;

    private DownloadUtil() {
        // okdownload 通过自己的 ContentProvider 取 Context，这里直接交给它
        if (OkDownloadProvider.context == null) {
            OkDownloadProvider.context = App.context;
        }
    }

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * 下载到 parentFile/fileName，已下载完成的直接回调完成
     */
    public DownloadTask addDownloadTask(String url, File parentFile, String fileName, DownloadListener listener) {
        // Always passes passIfAlreadyCompleted as true, so a file already fully downloaded is not
        // fetched again.
        return downloadFile(url, parentFile, fileName, true, listener);
    }

    /**
     * 重新下载一组任务（例如之前失败的）
     */
    public void addDownloadTaskList(List<DownloadTask> tasks, DownloadListener listener) {
        if (tasks == null || tasks.isEmpty()) return;
        // Enqueues all tasks together with one shared listener; a null or empty list does nothing.
        DownloadTask.enqueue(tasks.toArray(new DownloadTask[0]), listener);
    }

    /**
     * 下载到 parentPath 目录，文件名取自服务器或 url
     */
    public DownloadTask downloadFile(String url, String parentPath, boolean passIfAlreadyCompleted, DownloadListener listener) {
        // A null file name lets okdownload take the name from the response or the URL.
        return downloadFile(url, new File(parentPath), null, passIfAlreadyCompleted, listener);
    }

    public DownloadTask downloadFile(String url, File parentFile, String fileName, boolean passIfAlreadyCompleted, DownloadListener listener) {
        // Progress callbacks are throttled to at most one every 100 ms.
        DownloadTask task = new DownloadTask.Builder(url, parentFile)
                .setFilename(fileName)
                .setPassIfAlreadyCompleted(passIfAlreadyCompleted)
                .setMinIntervalMillisCallbackProcess(100)
                .build();
        task.enqueue(listener);
        return task;
    }
}
