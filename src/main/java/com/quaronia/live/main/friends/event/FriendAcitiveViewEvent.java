/*
 * Wraps a single Android View in a public field.
 */
package com.quaronia.live.main.friends.event;

import android.view.View;

public class FriendAcitiveViewEvent {
    public View view;

    public FriendAcitiveViewEvent(View view) {
        this.view = view;
    }
}
