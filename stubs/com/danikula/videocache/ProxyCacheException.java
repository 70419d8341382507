package com.danikula.videocache;

/**
 * Stand-in for AndroidVideoCache's ProxyCacheException (not served by any registry here): the error
 * that a proxied source's seeks, reads and closes throw.
 */
public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }
}
