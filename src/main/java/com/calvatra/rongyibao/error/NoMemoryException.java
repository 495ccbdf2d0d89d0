/*
 * An exception type that extends DownloadException and passes its detail message up, so this case
 * can be caught separately.
 */
package com.calvatra.rongyibao.error;

/**
 * @描述 运行时无内存异常
 */

public class NoMemoryException extends DownloadException {
    private static final long serialVersionUID = 1L;

    public NoMemoryException(String detailMessage) {
        super(detailMessage);
    }
}
