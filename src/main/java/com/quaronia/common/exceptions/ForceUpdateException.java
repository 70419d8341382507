package com.quaronia.common.exceptions;

/**
 * The server no longer serves this app version and asks for an update (code 100308).
 */
public class ForceUpdateException extends Exception {

    public ForceUpdateException() {
        super("ForceUpdateException");
    }
}
