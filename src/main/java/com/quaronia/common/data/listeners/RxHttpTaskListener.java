/*
 * Base listener that bridges the HTTP callbacks to a single of R. Subclasses parse the stream in
 * onStream and convert the parsed value in onTransform. onComplete posts onSuccess with the
 * converted value, or onError, to WorkerPool. Caching is off unless a subclass overrides
 * shouldCache.
 */
package com.quaronia.common.data.listeners;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quaronia.common.network.ThreadMode;

import java.io.InputStream;

import unnamed.SelfObservingSingle;
import unnamed.WorkerPool;

public abstract class RxHttpTaskListener<R, T> extends SelfObservingSingle<R> implements AsyncHttpTaskListener<T> {
    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public void onComplete(final String url, @Nullable final T response) {
        try {
            // The response goes to onTransform as is, null included, with no code check here.
            final R resultData = onTransform(response);
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(resultData);
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
        }
    }

    @WorkerThread
    @Override
    public abstract T onStream(String url, InputStream inputStream) throws Throwable;

    public abstract R onTransform(T resultData) throws Throwable;

}
