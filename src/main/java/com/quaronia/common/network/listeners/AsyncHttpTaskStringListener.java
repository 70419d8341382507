/*
 * Async HTTP listener that returns the raw body text and asks for no caching. Its callbacks are
 * empty hooks for subclasses.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

import unnamed.IoUtils;

public class AsyncHttpTaskStringListener implements AsyncHttpTaskListener<String> {
    @Override
    public String onStream(String url, InputStream stream) {
        // If reading fails, the exception is printed and the empty string is returned. Callers
        // therefore see a failed read the same way as an empty body.
        String json_str = "";
        try {
            json_str = IoUtils.readString(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json_str;
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete(String url, String s) {

    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
