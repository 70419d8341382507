/*
 * Callback for an asynchronous request: onComplete receives the request and its response, onError
 * the failure.
 */
package com.quaronia.common.network;

import unnamed.ApiRequest;
import unnamed.ApiResponse2;

public interface AsyncNetworkListener {

  public void onComplete(ApiRequest request, ApiResponse2 res);

  public void onError(Throwable e);
}
