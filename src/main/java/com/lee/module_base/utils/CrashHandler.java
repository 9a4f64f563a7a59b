/*
 * Installs a process-wide handler for uncaught exceptions. It writes the thread name and stack
 * trace to a timestamped file under the crash path, then passes the same exception on to whichever
 * handler was installed before init.
 */
package com.lee.module_base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 未捕获异常：把堆栈写到 crash 目录，再交给系统原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Guards against repeated init; without it the handler would record itself as the previous
        // handler and call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) return;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File file = new File(PathUtils.getPathCrash(), "crash_" + DateTimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".txt");
        // File names resolve only to the second, so two crashes in the same second write to one
        // file, and the FileWriter overwrites the earlier text.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println(thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception ignore) {
            // 写不进去也要交给默认处理器
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
