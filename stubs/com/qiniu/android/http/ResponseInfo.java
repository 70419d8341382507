// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.http), which no registry here serves.
// Outcome of an upload: HTTP-like status code and error text.
package com.qiniu.android.http;

public class ResponseInfo {

    /** The upload service could not be reached. */
    public static final int NETWORK_ERROR = -1;
    /** The caller cancelled the upload. */
    public static final int CANCELLED = -2;
    /** The data to upload could not be read. */
    public static final int INVALID_ARGUMENT = -4;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == CANCELLED;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
