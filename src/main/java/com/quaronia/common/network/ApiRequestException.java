/*
 * Carries an API failure's numeric code and message; the exception's own message is just the code
 * as text.
 */
package com.quaronia.common.network;

public class ApiRequestException extends Exception {
    public final int code;
    public final String message;

    public ApiRequestException(int code, String message) {
        super(String.valueOf(code));
        this.code = code;
        this.message = message;
    }
}
