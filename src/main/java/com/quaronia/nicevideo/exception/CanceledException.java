package com.quaronia.nicevideo.exception;

/**
 * A video job stopped because the user cancelled it; it is not reported as an error.
 */
public class CanceledException extends Exception {

    public CanceledException() {
        super("canceled");
    }
}
