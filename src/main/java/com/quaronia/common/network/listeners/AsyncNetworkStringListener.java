/*
 * Subclasses override the two empty hooks, onComplete with a String and onError, to receive
 * results. The final onComplete taking ApiResponse2 reads the body on WorkerPool and closes the
 * stream whether the read succeeds or fails. It then posts exactly one callback to the UI thread:
 * onError if reading threw, otherwise onComplete with the text.
 */
package com.quaronia.common.network.listeners;

import android.util.Log;

import com.quaronia.common.network.AsyncNetworkListener;

import unnamed.ApiRequest;
import unnamed.ApiResponse2;
import unnamed.CrashReporter;
import unnamed.IoUtils;
import unnamed.WorkerPool;

/**
 * Reads the response body into a string off the calling thread, then hands it
 * to {@link #onComplete(ApiRequest, String)} via a second posted runnable.
 */
public class AsyncNetworkStringListener implements AsyncNetworkListener {
    /**
     * Empty hook that is called through WorkerPool.runOnUiThread with the fully read body.
     * Override it to use the response.
     */
    public void onComplete(final ApiRequest request, final String response) {

    }

    @Override
    public void onError(final Throwable error) {

    }

    @Override
    public final void onComplete(final ApiRequest request, final ApiResponse2 response) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                String content;
                try {
                    // If reading fails, the stream is closed, onError gets the original exception,
                    // and the early return means onComplete with a String never runs for this
                    // response.
                    content = IoUtils.readString(response.getStream());
                } catch (final Exception e) {
                    e.printStackTrace();
                    content = "";
                    try {
                        response.getStream().close();
                    } catch (Exception closeError) {
                        // A close failure is only printed, so onError is still posted.
                        closeError.printStackTrace();
                    }
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onError(e);
                        }
                    });
                    return;
                }

                // Newlines and carriage returns are stripped, so "a\nb" logs as "ab" on one line
                // after the request URI.
                CrashReporter.log(
                        Log.DEBUG,
                        "AsyncNetworkStringListener",
                        request.uri.toString() + " <<<<<<< " + content.replaceAll("\n|\r", "")
                );
                // content is assigned in more than one place, so it is not effectively final. This
                // final copy is what the anonymous Runnable can capture.
                final String contenutil = content;

                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onComplete(request, contenutil);
                    }
                });

                // The stream is closed after the callback is posted, so the callback may run
                // before or after the close. It only ever receives the string.
                try {
                    response.getStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
