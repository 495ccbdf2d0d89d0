/*
 * An exception type that extends DownloadException and only passes its detail message up, so
 * callers can catch this case apart from other download errors.
 */
package com.calvatra.rongyibao.error;

/**
 * @描述 文件已经存在异常
 */

public class FileAlreadyExistException extends DownloadException {
    private static final long serialVersionUID = 1L;

    public FileAlreadyExistException(String detailMessage) {
        super(detailMessage);
    }
}
