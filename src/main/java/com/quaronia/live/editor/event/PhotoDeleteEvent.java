/*
 * Carries a position and a MediaData that may be null, so readers must check media before use.
 */
package com.quaronia.live.editor.event;

import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.MediaData;

public class PhotoDeleteEvent {
    @Nullable
    public MediaData media;
    public int position;

    public PhotoDeleteEvent(int position, @Nullable MediaData mediaData) {
        this.position = position;
        this.media = mediaData;
    }
}
