package com.quaronia.common.exceptions;

/**
 * The server asks for a captcha before it answers this account again (code 100309).
 */
public class CaptchaException extends Exception {

    public CaptchaException() {
        super("CaptchaException");
    }
}
