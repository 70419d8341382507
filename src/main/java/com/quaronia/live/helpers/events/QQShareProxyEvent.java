/*
 * Holds one int type from the constructor, with no range checking.
 */
package com.quaronia.live.helpers.events;

public class QQShareProxyEvent {
    public int type;

    public QQShareProxyEvent(int type) {
        this.type = type;
    }
}
