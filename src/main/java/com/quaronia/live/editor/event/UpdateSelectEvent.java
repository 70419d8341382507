package com.quaronia.live.editor.event;

import com.quaronia.live.data.enumerable.MediaData;

/**
 * 编辑页更新已选照片状态事件
 */
public class UpdateSelectEvent {
    public MediaData media;
    /**
     * The selection state to apply to media on the edit page.
     */
    public boolean selected;

    /**
     * The selection as a whole changed (it is kept in EditManager); no single media is named.
     */
    public UpdateSelectEvent() {
    }

    public UpdateSelectEvent(MediaData mediaData, boolean selected) {
        this.media = mediaData;
        this.selected = selected;
    }
}
