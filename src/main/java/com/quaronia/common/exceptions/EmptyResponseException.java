/*
 * Checked exception whose message is kept both in the superclass and in a public field.
 */
package com.quaronia.common.exceptions;

/**
 * 空数据
 */
public class EmptyResponseException extends Exception {
    public String message;

    public EmptyResponseException(String message) {
        super(message);
        this.message = message;
    }
}
