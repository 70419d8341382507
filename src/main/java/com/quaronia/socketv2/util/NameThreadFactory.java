/*
 * Thread factory that names each thread prefix-N, where N counts up from 0 per factory instance
 * under the instance lock. SocketRunnableUtil uses it to produce names such as socket_thread-0 and
 * socket_thread-1.
 */
package com.quaronia.socketv2.util;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/**
 * thread name
 */
public class NameThreadFactory implements ThreadFactory {

    public int count = 0;
    public String prefix;

    public NameThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public synchronized Thread newThread(@NonNull Runnable r) {
        return new Thread(r, prefix + "-" + (count++));
    }
}
