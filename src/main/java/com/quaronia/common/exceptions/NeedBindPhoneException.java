/*
 * Checked exception with no fields or message; only its type signals the condition.
 */
package com.quaronia.common.exceptions;

public class NeedBindPhoneException extends Exception {

    public NeedBindPhoneException() {
        super();
    }
}
