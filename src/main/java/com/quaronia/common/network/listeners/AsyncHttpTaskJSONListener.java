/*
 * Async HTTP listener that reads the whole body into a string and parses it as a JSONObject on the
 * worker thread. The error and completion hooks are empty, and parsed results are marked
 * cacheable.
 */
package com.quaronia.common.network.listeners;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

import org.json.JSONObject;

import unnamed.IoUtils;

public class AsyncHttpTaskJSONListener implements AsyncHttpTaskListener<JSONObject> {
    @WorkerThread
    @Override
    public JSONObject onStream(String url, InputStream stream) throws Throwable {
        // A malformed or non-object body makes the JSONObject constructor throw, and onStream
        // passes that to its caller.
        String json_str = IoUtils.readString(stream);
        return new JSONObject(json_str);
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete(String url, JSONObject object) {
    }

    @Override
    public boolean shouldCache() {
        return true;
    }
}
