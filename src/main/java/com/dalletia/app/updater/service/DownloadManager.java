/*
 * Process-wide singleton that tracks whether a download is running and relays download progress
 * and completion to registered DownloadStateListener objects through dispatch. Each call first
 * updates the downloading flag, then forwards its arguments unchanged to the listeners' matching
 * method.
 */
package com.dalletia.app.updater.service;

import com.dalletia.app.updater.base.Observer;
import com.dalletia.app.updater.base.WeakReferenceManager;

public class DownloadManager extends WeakReferenceManager<DownloadStateListener> {

    private static DownloadManager instance;

    private boolean isDownloading;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void onFinish(String path, int successNum, int failedNum) {
        updateDownloadState(false);
        dispatch(new Observer<DownloadStateListener>() {
            @Override
            public void onChanged(DownloadStateListener downloadStateListener) {
                downloadStateListener.onFinish(path, successNum, failedNum);
            }
        });
    }

    public void onDownloading(long downloadSize, long totalSize) {
        updateDownloadState(true);
        dispatch(new Observer<DownloadStateListener>() {
            @Override
            public void onChanged(DownloadStateListener downloadStateListener) {
                downloadStateListener.onDownloading(downloadSize, totalSize);
            }
        });
    }

    /**
     * Both branches leave the flag equal to the argument, so a progress call marks downloading and
     * a finish call clears it.
     */
    private void updateDownloadState(boolean isDownloading) {
        if (this.isDownloading && !isDownloading) {
            this.isDownloading = false;
        } else if (!this.isDownloading && isDownloading) {
            this.isDownloading = true;
        }
    }

    public boolean isDownloading() {
        return isDownloading;
    }
}
