/*
 * Event that carries one photo Uri, set in the constructor and kept in a public field.
 */
package com.quaronia.live.chat.event;

import android.net.Uri;

public class ShowChatPhotoEvent {
    public Uri photoUri;

    public ShowChatPhotoEvent(Uri photoUri) {
        this.photoUri = photoUri;
    }
}
