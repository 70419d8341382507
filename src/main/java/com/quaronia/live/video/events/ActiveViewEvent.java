/*
 * Event object carrying a view, whether it is visible, whether it holds video or live playback,
 * and an ItemType state. The single constructor sets all four public fields, so the NONE default
 * is always overwritten.
 */
package com.quaronia.live.video.events;

import android.view.View;

import unnamed.ItemType;

public class ActiveViewEvent {

    public ActiveViewEvent(View view, boolean visible, PlayType playType, ItemType state) {
        this.view = view;
        this.visible = visible;
        this.type = playType;
        this.state = state;
    }

    public enum PlayType {
        VIDEO(0),
        LIVE(1),
        ;

        int value;

        PlayType(int value) {
            this.value = value;
        }
    }

    public View view;
    public boolean visible;
    public PlayType type;
    public ItemType state = ItemType.NONE;
}
