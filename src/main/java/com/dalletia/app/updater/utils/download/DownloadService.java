/*
 * Downloads one file over HTTP into a temporary file in a given directory, then renames it to the
 * final name and reports progress and the outcome to a listener on the main thread. startDownload
 * checks the path and URL, creates the directory, and starts a background thread that runs
 * downloadFile. Each failure path in downloadFile goes to downloadRetry, which calls downloadFile
 * again with a higher attempt count until the retry limit is used up, then deletes the temp file
 * and reports failure. The worker thread writes downloadCount, and the progress runnables posted
 * to the handler read it.
 */
package com.dalletia.app.updater.utils.download;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;

public class DownloadService {
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread, not on the
     * download thread.
     */
    private final Handler handler;
    /**
     * Bytes read in the current attempt, reset when an attempt gets HTTP 200. Posted runnables
     * read this field when they run, not when they are posted, so a progress callback may report a
     * later count than the chunk that posted it.
     */
    private long downloadCount;
    /**
     * Number of extra attempts after the first: with 2, downloadFile runs with count 0, 1 and 2,
     * so three attempts in total.
     */
    private int downloadFailedRetryTimes = 0;
    private static final int IO_BUFFER_SIZE = 8 * 1024;
    /**
     * An existing final file shorter than 10240 bytes is deleted and downloaded again.
     */
    private static final int MIN_FILE_LENGTH = 10 * 1024;
    private DownloadStateListener downloadStateListener;
    private String downloadPath;
    private String downloadName;
    private String downloadUrl;
    private boolean isOverwrite;
    private static final String TEMP_SUFFIX = ".temp";
    public static final String TAG = "DownloadService";

    /**
     * Sets only the listener; the path, name and URL fields stay null.
     */
    public DownloadService(DownloadStateListener downloadStateListener) {
        this.handler = new Handler(Looper.getMainLooper());
        this.downloadStateListener = downloadStateListener;
    }

    /**
     * Sets no listener, so one must be given through setDownloadStateListener before the download
     * ends, because the finish callbacks call it without a null check.
     */
    public DownloadService(String downloadPath, String downloadName, String downloadUrl, int downloadFailedRetryTimes, boolean isOverwrite) {
        this.handler = new Handler(Looper.getMainLooper());
        this.downloadPath = downloadPath;
        this.downloadName = downloadName;
        this.downloadUrl = downloadUrl;
        this.downloadFailedRetryTimes = downloadFailedRetryTimes;
        this.isOverwrite = isOverwrite;
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // An empty path, a null URL or a directory that cannot be created makes this return
        // silently, with no listener callback.
        try {
            if (TextUtils.isEmpty(downloadPath))
                return;

            if (downloadUrl == null) return;

            final File dir = new File(downloadPath);
            if (!dir.exists()) {
                if (!dir.mkdirs()) return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // A new thread per call. Every retry recurses inside downloadFile on this same thread,
            // so startDownload returns at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadFile(downloadUrl, 0);
                }
            }).start();

        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            Log.e(TAG, "thread pool rejected error");
            downloadFailed(downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
            downloadFailed(downloadUrl);
        }
    }


    /**
     * Reports failure as onFinish(null, 0, 1) on the main thread.
     */
    private void downloadFailed(String url) {
        Log.e(TAG, "download  " + url + " error");
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadStateListener.onFinish(null,0,1);
            }
        });
    }

    private File downloadSuccess(String url, final File cacheFile) {
        Log.e(TAG, "download url=" + url + " success");
        // Drops progress runnables that are still queued on this handler, so none of them reach
        // the listener after onFinish.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadStateListener.onFinish(cacheFile.getAbsolutePath(),1,0);
            }
        });

        return cacheFile;
    }

    /**
     * Returns the final file on success and null otherwise. count is the index of this attempt,
     * starting at 0.
     */
    private File downloadFile(final String url, int count) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;

        //apk正式download完成name
        final File saveFile = new File(downloadPath, downloadName);
        //download临时文件name
        final File cacheFile = new File(downloadPath, downloadName + TEMP_SUFFIX);

        // A complete earlier download is reused unless overwrite is requested or the file is below
        // the minimum size.
        if (saveFile.exists()) {
            //是否需要重新download
            if (isOverwrite || saveFile.length() < MIN_FILE_LENGTH) {
                saveFile.delete();
            }
        }

        // Reports success without any network access when the final file is still present.
        if (saveFile.exists()) {
            return downloadSuccess(url, saveFile);
        }


        // The temp file starts empty on each attempt. Errors creating it are only printed, because
        // the FileOutputStream opened below creates or truncates the file anyway.
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (cacheFile.delete()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        try {

            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);

            // Any response code other than 200, including 206, leads to a retry.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                final long contentLength;
                // getContentLengthLong exists only from API 24. Both calls return -1 when the
                // server sends no length.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    contentLength = urlConnection.getContentLength();
                } else {
                    contentLength = urlConnection.getContentLengthLong();
                }


                final InputStream in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);

                out = new BufferedOutputStream(new FileOutputStream(cacheFile), IO_BUFFER_SIZE);

                final byte[] b = new byte[IO_BUFFER_SIZE];

                int read;
                downloadCount = 0;
                while ((read = in.read(b)) != -1) {

                    downloadCount += read;
                    out.write(b, 0, read);

                    Log.e(TAG,"downloadCount="+downloadCount+"  contentLength="+contentLength);

                    if (downloadStateListener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                downloadStateListener.onDownloading(downloadCount, contentLength);
                            }
                        });

                    }
                }


                // Flushing before reading the length makes sure the buffered bytes are counted in
                // the file size.
                out.flush();
                long cacheFileLength = cacheFile.length();
                // With an unknown length, any non-empty file is accepted. An empty file falls to
                // the next branch, where 0 >= -1 holds but 0 < -1 fails, so it is retried. With
                // contentLength 1000, the accepted sizes are from 1000 up to, but not including,
                // 1400.
                if (cacheFileLength > 0 && contentLength == -1) {
                    //服务器没有返回文件大小,直接将临时文件重命名为正式文件
                    if(cacheFile.renameTo(saveFile)){
                       return downloadSuccess(url,saveFile);
                    }
                } else if (cacheFileLength >= contentLength) {
                    // 下载的大小不少于总大小
                    if (cacheFileLength < contentLength + (contentLength / 10) * 4) {
                        if (cacheFile.renameTo(saveFile)) {
                            return downloadSuccess(url, saveFile);
                        }
                    } else {
                        //下载的大小 >= totalCount+(totalCount/10)*4 ,重新download
                        downloadRetry(url, count, cacheFile);
                        return null;
                    }
                } else {
                    //下载大小比总大小少,就重新download
                    downloadRetry(url, count, cacheFile);
                    return null;
                }

                //重命名失败,重新download
                downloadRetry(url, count, cacheFile);
                return null;

            } else {
                //响应码不是200,重新download
                downloadRetry(url, count, cacheFile);
                return null;
            }

        } catch (final Exception e) {
            // Any exception, including a read that breaks midway, is retried like a bad response.
            e.printStackTrace();
            // 重试
            downloadRetry(url, count, cacheFile);


            return null;
        } finally {
            // The finally block runs only after the nested retry calls return, so this attempt's
            // connection and stream stay open while later attempts run.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException e) {
                    Log.e(TAG, "Error in downloadBitmap - " + e);
                }
            }

        }
    }


    private void downloadRetry(String url, int count, File cacheFile) {
        // Recursion depth is bounded by downloadFailedRetryTimes. Once it is reached, the partial
        // temp file is removed before failure is reported.
        if (count < downloadFailedRetryTimes) {
            //再次download
            downloadFile(url, count + 1);
        } else {
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            downloadFailed(url);
        }
    }


    /**
     * 子类可重写该方法
     */
    protected void downloading(long byteread, long length) {
    }

    /**
     * Builds a two-digit, zero-padded index plus the URL's image extension, or ".jpg" if there is
     * none. Index 3 with "a/b.png" gives "03.png", and index 12 with "a/b?x" gives "12.jpg".
     */
    private String getCoverIndex(int index, String coverUrl) {
        String coverName = "";
        if (index < 10) {
            coverName = "0" + index;
        } else {
            coverName = index + "";
        }

        if (coverUrl.endsWith(".jpg") || coverUrl.endsWith(".png") || coverUrl.endsWith(".webp") || coverUrl.endsWith(".gif")) {
            coverName += coverUrl.substring(coverUrl.lastIndexOf("."));
        } else {
            coverName += ".jpg";
        }

        return coverName;
    }


    /**
     * 设置download失败后的最大重试次数
     */
    public DownloadService setDownloadFailedRetryCount(int num) {
        // Only values 0 to 9 are accepted. Any other value leaves the current limit unchanged but
        // still returns this for chaining.
        if (num < 0 || num >= 10) {
            return this;
        }
        this.downloadFailedRetryTimes = num;
        return this;
    }


    /**
     * 保存下载的url、本地保存路径及是否成功
     */
    public static class DownloadItem {
        private boolean isSuccess;
        private String url;
        private String savePath;

        public DownloadItem(boolean isSuccess, String url, String savePath) {
            this.isSuccess = isSuccess;
            this.url = url;
            this.savePath = savePath;
        }

        /**
         * Keeps the URL, so a cleared item still shows which URL it belonged to.
         */
        public void clear() {
            isSuccess = false;
            savePath = null;
        }

        public void update(boolean isSuccess, String url, String savePath) {
            this.isSuccess = isSuccess;
            this.url = url;
            this.savePath = savePath;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getUrl() {
            return url;
        }

        public String getSavePath() {
            return savePath;
        }
    }

    public DownloadService setDownloadStateListener(DownloadStateListener listener) {
        this.downloadStateListener = listener;
        return this;
    }

    /**
     * This class calls onFinish with (path, 1, 0) on success and (null, 0, 1) on failure. total is
     * -1 when the server gives no length.
     */
    public interface DownloadStateListener {
        /**
         * 下载进度
         *
         * @param current 当前位置
         * @param total   总数
         */
        void onDownloading(long current, long total);

        /**
         * 下载结束
         *
         * @param savePath   下载成功时为文件的保存路径
         * @param isSuccess  是否成功,1为成功,0为失败
         * @param isError    是否出错,1为出错,0为未出错
         */
        void onFinish(String savePath, int isSuccess, int isError);
    }

    /**
     * 下载完成的监听器
     */
    public static abstract class DownloadCompleteListener implements DownloadStateListener {
        /**
         * Gives an empty progress callback, so subclasses only need to implement onFinish.
         */
        @Override
        public void onDownloading(long current, long total) {

        }
    }
}
