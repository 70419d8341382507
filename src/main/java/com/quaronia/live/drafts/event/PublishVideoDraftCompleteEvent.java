/*
 * Names a published video draft by id; DraftsFragment removes its matching row.
 */
package com.quaronia.live.drafts.event;

/**
 * 视频草稿发布完成事件
 */
public class PublishVideoDraftCompleteEvent {
    public String draftId;

    public PublishVideoDraftCompleteEvent(String draftId) {
        this.draftId = draftId;
    }
}
