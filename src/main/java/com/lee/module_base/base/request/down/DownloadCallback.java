/*
 * Listener for a file download's progress, success, failure and exceptions.
 */
package com.lee.module_base.base.request.down;

import java.io.File;

public interface DownloadCallback {
    void onDownloadSuccess(File file);
    void onDownloadFail();
    void onDownloadException(Exception e);
    void onProgressChanged(long current, long total);
}
