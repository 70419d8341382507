/*
 * Base listener that turns a network response into a JSONObject off the caller's thread and
 * delivers it through the onComplete(ApiRequest, JSONObject) overload, which subclasses override.
 * Reading and parsing run through WorkerPool.execute, and delivery goes through WorkerPool.post. A
 * read or parse failure is reported to CrashReporter and sent to onError instead. In that case no
 * JSON callback follows.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.network.AsyncNetworkListener;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiResponse2;
import unnamed.CrashReporter;
import unnamed.IoUtils;
import unnamed.WorkerPool;

public class AsyncNetworkJSONListener implements AsyncNetworkListener {

    @Override
    public void onError(Throwable t) {

    }

    public void onComplete(ApiRequest request, JSONObject object) {
    }

    @Override
    public final void onComplete(final ApiRequest request, final ApiResponse2 response) {

        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject object;
                try {
                    String jsonStr = IoUtils.readString(response.getStream());
                    object = new JSONObject(jsonStr);
                } catch (Exception e) {
                    CrashReporter.report(e);
                    e.printStackTrace();

                    try {
                        // The response is closed before onError because the return below skips the
                        // close at the end.
                        response.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    AsyncNetworkJSONListener.this.onError(e);
                    return;
                }

                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        AsyncNetworkJSONListener.this.onComplete(request, object);
                    }
                });

                try {
                    // The body has already been read in full into object, so closing here does not
                    // affect the posted delivery.
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }
}
