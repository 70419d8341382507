// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage), which no registry here serves.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Called once per upload with its outcome and the service's JSON reply (null when none). */
public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
