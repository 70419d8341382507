/*
 * Names a published image draft by id; DraftsFragment removes its matching row.
 */
package com.quaronia.live.drafts.event;

/**
 * 图片草稿发布完成事件
 */
public class PublishImageDraftCompleteEvent {
    public String draftId;

    public PublishImageDraftCompleteEvent(String draftId) {
        this.draftId = draftId;
    }
}
