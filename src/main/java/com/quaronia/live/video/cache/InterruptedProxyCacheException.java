/*
 * Subtype of ProxyCacheException that can only be built with both a message and a cause.
 */
package com.quaronia.live.video.cache;

public class InterruptedProxyCacheException extends ProxyCacheException {

    public InterruptedProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
