/*
 * Holds one ShowThumbnailData, stored as given in the constructor and left public for whoever
 * receives the event.
 */
package com.quaronia.live.userprofile.event;

import com.quaronia.live.data.enumerable.ShowThumbnailData;

/**
 * 展示直播间入口
 */
public class ProfileLiveBtnShowEvent {

    public ShowThumbnailData showThumbnailData;

    public ProfileLiveBtnShowEvent(ShowThumbnailData thumbnailData) {
        this.showThumbnailData = thumbnailData;
    }

}
