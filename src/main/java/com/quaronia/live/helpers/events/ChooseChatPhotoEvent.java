/*
 * Holds a single Uri, set through a chainable setter that returns this event.
 */
package com.quaronia.live.helpers.events;

import android.net.Uri;

public class ChooseChatPhotoEvent {
    public Uri uri;

    public ChooseChatPhotoEvent setUri(Uri uri) {
        this.uri = uri;
        return this;
    }
    public Uri getUri() {
        return uri;
    }
}
