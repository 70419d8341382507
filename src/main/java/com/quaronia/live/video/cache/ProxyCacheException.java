/*
 * Checked base exception for the proxy cache, built either from a message alone or from a message
 * plus a cause.
 */
package com.quaronia.live.video.cache;

public class ProxyCacheException extends Exception{
    public ProxyCacheException(String detailMessage) {
        super(detailMessage);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
