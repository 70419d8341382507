/*
 * Reads the whole stream as text, builds a JSONObject for onTransform, and asks for the response
 * to be cached.
 */
package com.quaronia.common.data.listeners;

import java.io.InputStream;

import org.json.JSONObject;

import unnamed.IoUtils;

public abstract class RxJsonTaskListener<R> extends RxHttpTaskListener<R, JSONObject> {
    @Override
    public final JSONObject onStream(final String url, final InputStream inputStream) throws Throwable {
        // Text that is not a JSON object makes the constructor throw, so onStream fails.
        return new JSONObject(IoUtils.readString(inputStream));
    }

    @Override
    public boolean shouldCache() {
        return true;
    }
}
