/*
 * Checked exception carrying a title and a message; both stay null with the no-argument
 * constructor, and neither is passed to the superclass.
 */
package com.quaronia.common.exceptions;

public class AlertMsgException extends Exception {
    public String title = null;
    public String message = null;

    public AlertMsgException() {
    }

    public AlertMsgException(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
