/*
 * Event pairing an Android key code with the KeyEvent it came from.
 */
package com.quaronia.live.video.events;

import android.view.KeyEvent;

public class KeyDownEvent {
    public int keyCode;
    public KeyEvent event;
    public KeyDownEvent(int keyCode, KeyEvent event) {
        this.keyCode = keyCode;
        this.event = event;
    }
}
