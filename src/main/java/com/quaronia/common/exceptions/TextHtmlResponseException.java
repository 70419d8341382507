/*
 * Checked exception carrying a message, a url and a response body; the message goes to the
 * superclass and is also kept in a public field, and getters expose url and body.
 */
package com.quaronia.common.exceptions;

/**
 * 返回的请求为text/html类型
 */
public class TextHtmlResponseException extends Exception {
    public String url;
    public String body;
    public String message;

    public TextHtmlResponseException(String message, String url, String body) {
        super(message);
        this.url = url;
        this.body = body;
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }
}
