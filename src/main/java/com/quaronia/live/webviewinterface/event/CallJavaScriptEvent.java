package com.quaronia.live.webviewinterface.event;

/**
 * Asks the web page to call its window function callbackName with data; posted sticky so a page
 * opened later still receives it.
 */
public class CallJavaScriptEvent {
    public String callbackName;
    public String data;

    public CallJavaScriptEvent(String callbackName, String data) {
        this.callbackName = callbackName;
        this.data = data;
    }
}
