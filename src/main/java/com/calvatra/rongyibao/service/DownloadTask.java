package com.calvatra.rongyibao.service;

/**
 * A download handled by the download service; passed to DownloadTaskListener callbacks.
 */
public class DownloadTask {
}
