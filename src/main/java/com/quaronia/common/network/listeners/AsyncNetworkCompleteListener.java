/*
 * Reads a network response body and parses it as a JSONObject, then discards the result. Read or
 * parse errors are only printed.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.network.AsyncNetworkListener;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiResponse2;
import unnamed.IoUtils;

public class AsyncNetworkCompleteListener implements AsyncNetworkListener {
    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete(ApiRequest request, ApiResponse2 response) {

        try {
            String json_str = IoUtils.readString(response.getStream());
            new JSONObject(json_str);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closing in finally releases the response on both the success path and the failure
            // path.
            IoUtils.closeQuietly(response);
        }
    }
}
