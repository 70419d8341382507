/*
 * Checked exception keeping a signature string, which also appears in its message, for example
 * "SignErrorException (abc)" for "abc".
 */
package com.quaronia.common.exceptions;

/**
 * 签名错误
 */
public class SignErrorException extends Exception {
    public String signature;

    public SignErrorException(String sign) {
        super(String.format("SignErrorException (%s)", sign));
        this.signature = sign;
    }

}
