/*
 * Plain holder of two strings, client and message. The MessageDivide mapper uses its getters and
 * setters to read and write JSON.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MessageDivide {

    @JsonField(name = "client")
    public String client;
    @JsonField(name = "message")
    public String message;

    public String getClient() {
        return client;
    }

    public String getMessage() {
        return message;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
