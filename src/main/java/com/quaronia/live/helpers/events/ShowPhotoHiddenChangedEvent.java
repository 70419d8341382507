/*
 * Wraps a single Image passed to the constructor, in field image.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Image;

public class ShowPhotoHiddenChangedEvent {
    public Image image;

    public ShowPhotoHiddenChangedEvent(Image image) {
        this.image = image;
    }
}
