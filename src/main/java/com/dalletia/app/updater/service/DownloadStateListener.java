/*
 * Callbacks for download completion, with success and failure counts, and for byte progress.
 */
package com.dalletia.app.updater.service;

public interface DownloadStateListener {
    void onFinish(String path, int successNum, int failedNum);

    void onDownloading(long downloadSize, long totalSize);
}
