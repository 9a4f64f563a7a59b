/*
 * Appends timestamped log lines to a text file and rotates the file by size. writeLogToFile queues
 * each line on a single background thread, which formats it, buffers it and writes it, flushing at
 * most every five seconds. Each flush checks the file size. At one megabyte or more the file is
 * closed, renamed with a time stamp and .bak suffix and reopened empty, and backups beyond three
 * are deleted. mWriter, mLogFile and mLastMillis are read and replaced on that thread during
 * writes.
 */
package com.sysadex.videolibrary.logutils;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogWriter {

    private static final String LOG_FILE_NAME = "fission_video_logs.txt";
    private static final String BAK_EXT = ".bak";

    /**
     * Number of .bak files kept after a rotation; older ones beyond this count are deleted.
     */
    private static final int BAK_FILE_COUNT = 3;
    /**
     * Unit is megabytes, compared against the file length shifted right by 20 bits.
     */
    private static final int MAX_FILE_SIZE = 1; //日志文件最大1M
    /**
     * Lines are held in a 32 KB buffer until a timed flush, a full buffer or a close writes them
     * out.
     */
    private static final int BUFF_SIZE = 32 * 1024;

    /**
     * Milliseconds between flushes, measured with elapsedRealtime, so changes to the wall clock do
     * not affect the interval.
     */
    private static final long FLUSH_INTERVAL = 5000;

    /**
     * kk is the hour of day from 1 to 24. SimpleDateFormat is not thread-safe, and both formatters
     * here are used only on the single executor thread.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy:MM:dd kk:mm:ss:SSS");
    private static final SimpleDateFormat BAK_FILE_PART = new SimpleDateFormat("-MM-dd-kk-mm-ss");

    private String mLogDir;
    private String mLogFilePath;
    /**
     * Starts at 0, so the first write normally flushes and checks the size at once, since
     * elapsedRealtime counts from boot.
     */
    private long mLastMillis = 0;
    /**
     * A single thread keeps lines in submission order and keeps the writer from being used
     * concurrently.
     */
    private ExecutorService mExecutors = Executors.newSingleThreadExecutor();

    private BufferedWriter mWriter;
    private File mLogFile;

    private String logDir;

    public LogWriter() {


        // The log directory defaults to the external storage root.
        logDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        setLogPath(logDir);
   }

    /**
     * 设置存储文件路径
     *
     * @param logPath log文件路径
     * @throws IllegalArgumentException
     */
    public void setLogPath(String logPath) throws IllegalArgumentException {
        // Null or empty paths are rejected before any file work.
        if (TextUtils.isEmpty(logPath)) {
            throw new IllegalArgumentException("LogWriter.setLogPath logPath should not be nul or empty");
        }
        mLogDir = logPath;
        File dir = new File(mLogDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Avoids a doubled separator: a directory path that already ends in the separator gets the
        // file name appended directly.
        mLogFilePath = mLogDir.endsWith(File.separator) ? mLogDir + LOG_FILE_NAME : mLogDir
                + File.separator + LOG_FILE_NAME;

        Log.e("LogWriter",mLogFilePath);

        // Opens the file in append mode, so earlier content in the same file is kept.
        createWriter();
    }

    /**
     * 写入log
     *
     * @param msg msg
     * @throws IOException
     */
    public void writeLogToFile( final String msg) throws IOException {
        // The time is taken on the calling thread, so the stamp records when the message was
        // logged, not when the queued task runs.
        final long timeMilis = System.currentTimeMillis();
        mExecutors.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writeLog(msg, timeMilis);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void writeLog(String logContent, long time) throws IOException {
        String curTimeStr = DATE_TIME_FORMAT.format(time);
        StringBuffer sb = new StringBuffer(curTimeStr);
        sb.append(' ').append(logContent).append('\n');
        // Read once into a local; if no writer could ever be opened, mWriter is null and the line
        // is dropped.
        BufferedWriter writer = mWriter;
        if (writer != null) {
            writer.write(sb.toString());
            long curMillis = SystemClock.elapsedRealtime();
            // A write 3000 ms after the last flush only buffers; a write 5000 ms or more after it
            // flushes and restarts the interval.
            if (curMillis - mLastMillis >= FLUSH_INTERVAL) {
                Log.d("Simon", "writeLog curMillis - mLastMillis >= FLUSH_INTERVAL");
                writer.flush();
                mLastMillis = curMillis;

                // Size is checked only right after a flush, so the on-disk length is current;
                // 1,048,576 bytes shifts to 1 and triggers rotation, while 1,048,575 shifts to 0.
                long fileSize = mLogFile.length() >>> 20; // bytes to MB
                Log.d("Simon", "writeLog filesize: "+ mLogFile.length() + "  M:"+fileSize);
                if (fileSize >= MAX_FILE_SIZE) {
                    Log.d("Simon", "writeLog fileSize > MAX_FILE_SIZE");
                    logToNewFile(time);
                    deleteOldBakFiles();
                }
            }
        }
    }

    private void logToNewFile(long time) {
        // The writer is closed first so buffered text reaches the file before it is renamed.
        close();
        String tmName = BAK_FILE_PART.format(time);
        StringBuilder newName = new StringBuilder(mLogFilePath);
        // The backup name is the full log path followed by a month-day-hour-minute-second stamp
        // and .bak.
        newName.append(tmName).append(BAK_EXT);
        Log.d("Simon", "asd new file："+ newName.toString());
        File bakLogFile = new File(newName.toString());
        mLogFile.renameTo(bakLogFile);

        // The renamed file no longer sits at mLogFilePath, so this creates a fresh empty log
        // there.
        createWriter();
    }

    private void deleteOldBakFiles() {
        File dirFile = new File(mLogDir);
        if (!dirFile.exists()) {
            Log.d("Simon", "deleteOldBakFiles !dirFile.exists()");
            return;
        }
        File[] files = dirFile.listFiles();
        if (files == null || files.length == 0) {
            Log.d("Simon", "deleteOldBakFiles files == null || files.length == 0");
            return;
        }
        List<File> bakFileList = new ArrayList<>();
        for (File f : files) {
            String fileName = f.getName();
            // Every file in the directory whose name ends in .bak is counted.
            if (fileName.endsWith(BAK_EXT)) {
                bakFileList.add(f);
            }
        }
        // Nothing is deleted until there are more than three backups.
        if (bakFileList.size() <= BAK_FILE_COUNT) {
            Log.d("Simon", "deleteOldBakFiles bakFileList.size() <= BAK_FILE_COUNT");
            return;
        }
        int size = bakFileList.size();
        File[] bakFiles = new File[size];
        for (int i = 0; i < size; i++) {
            bakFiles[i] = bakFileList.get(i);
        }
        deleteOldFiles(bakFiles, BAK_FILE_COUNT);
    }

    private void deleteOldFiles(File[] files, int retainCount) {
        // Sorts by name in descending order; because backup names share the log path prefix, the
        // ones with higher stamps come first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o2.getName().compareTo(o1.getName());
            }
        });
        // Entries after the first retainCount are deleted; five backups keep the top three by name
        // and delete the other two.
        for (int i = retainCount; i < files.length; i++) {
            File f = files[i];
            Log.d("Simon", "deleteOldFiles f:"+ f.getName());
            boolean isDelete = f.delete();
            if (!isDelete) {
                Log.e("LogWriter", "delete log file fail");
            }
        }
    }

    private void createWriter() {
        mLogFile = new File(mLogFilePath);
        if (!mLogFile.exists()) {
            try {
                mLogFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the FileWriter cannot be opened, the exception is printed and mWriter is not
        // replaced.
        FileWriter writer = null;
        try {
            writer = new FileWriter(mLogFile, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (writer != null) {
            mWriter = new BufferedWriter(writer, BUFF_SIZE);
        }
    }

    private void flush() {
        if (mWriter != null) {
            try {
                mWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing flushes the buffer and releases the file; mWriter is not cleared here because
     * createWriter replaces it afterwards.
     */
    private void close() {
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
