/*
 * Checked exception carrying one message field, null by default and never passed to the
 * superclass.
 */
package com.quaronia.common.exceptions;

public class ToastMsgException extends Exception {
    public String message = null;
    public ToastMsgException() {
    }

    public ToastMsgException(String message) {
        this.message = message;
    }
}
