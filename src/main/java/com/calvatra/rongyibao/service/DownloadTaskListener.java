/*
 * Callbacks that each receive the DownloadTask concerned, for start, progress, failure and finish.
 */
package com.calvatra.rongyibao.service;

public interface DownloadTaskListener {
    void preDownload(DownloadTask task);
    void errorDownload(DownloadTask task, Throwable error);
    void finishDownload(DownloadTask task);
    void updateProcess(DownloadTask task);
}
