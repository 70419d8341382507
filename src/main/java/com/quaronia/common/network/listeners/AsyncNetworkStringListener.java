package com.quaronia.common.network.listeners;

import android.util.Log;

import com.quaronia.common.network.AsyncNetworkListener;

import unnamed.CrashReporter;
import unnamed.NetworkRequest;
import unnamed.NetworkResponse;
import unnamed.StreamUtils2;
import unnamed.WorkerPool;

/**
 * Reads the response body into a string off the calling thread, then hands it
 * to {@link #onComplete(NetworkRequest, String)} via a second posted runnable.
 */
public class AsyncNetworkStringListener implements AsyncNetworkListener {
    /**
     * Subclasses override this; it runs on the UI thread with the body as text.
     */
    public void onComplete(final NetworkRequest request, final String response) {

    }

    @Override
    public void onError(final Throwable error) {

    }

    @Override
    public final void onComplete(final NetworkRequest request, final NetworkResponse response) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                String content;
                try {
                    content = StreamUtils2.readString(response.stream);
                } catch (Exception e) {
                    e.printStackTrace();
                    content = "";
                }

                // Line breaks are stripped so each response logs as one line.
                CrashReporter.log(
                        Log.DEBUG,
                        "AsyncNetworkStringListener",
                        request.url.toString() + " <<<<<<< " + content.replaceAll("\n|\r", "")
                );
                // content is reassigned in the catch, so a final copy is needed for the inner
                // runnable.
                final String contenutil = content;

                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onComplete(request, contenutil);
                    }
                });

                // The body is already fully read, so closing after posting does not affect the UI
                // callback.
                try {
                    response.stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
