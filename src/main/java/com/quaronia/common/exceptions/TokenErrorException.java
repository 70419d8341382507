/*
 * Checked exception holding a token string in a final field that its only constructor sets.
 */
package com.quaronia.common.exceptions;

/**
 * string token 错误
 */
public class TokenErrorException extends Exception {
    public final String token;
    public TokenErrorException(String token) {
        this.token = token;
    }
}
