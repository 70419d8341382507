package com.quaronia.common.data.listeners;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.InputStream;

import unnamed.StreamParser;

/**
 * @description async http response stream parser with a cache switch
 */
public interface AsyncHttpTaskListener<T> extends StreamParser<T> {
    /**
     * @return true if the response should be cached
     */
    boolean shouldCache();

    /**
     * called with the parsed response once the request has completed
     *
     * @param url      http request key
     * @param response parsed response data, may be null
     */
    void onComplete(String url, @Nullable T response);

    /**
     * parse input stream into target data
     *
     * @param url         http request key
     * @param inputStream http response inputStream object
     * @return http success response data
     * @throws Throwable if parsing fails
     */
    @Override
    @WorkerThread
    T onStream(String url, InputStream inputStream) throws Throwable;

    /**
     * Receives failures. The listeners in this package post parse, API and transform failures here
     * through WorkerPool.
     */
    void onError(Throwable throwable);
}
