/*
 * Checked exception for upload failures, built either from a message or by wrapping another
 * exception as its cause.
 */
package com.quaronia.live.publish.exception;

public class UploadException
        extends Exception {
    private int errorCode = -1;

    public UploadException(String paramString) {
        super(paramString);
    }

    public UploadException(Exception paramException) {
        super(paramException);
    }
}
