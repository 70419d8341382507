/*
 * Carries a MediaData and its new selected flag, both stored exactly as given.
 */
package com.quaronia.live.editor.event;

import com.quaronia.live.data.enumerable.MediaData;

/**
 * 预览页更新选中状态
 */
public class UpdatePreviewSelectEvent {
    public MediaData media;
    public boolean selected;

    public UpdatePreviewSelectEvent(MediaData mediaData, boolean selected) {
        this.media = mediaData;
        this.selected = selected;
    }
}
