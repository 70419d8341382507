/*
 * Carries a whole image draft to publish; DraftsFragment posts it from a row's publish action.
 */
package com.quaronia.live.drafts.event;

import unnamed.PublishDraftData;

/**
 * 发布图片草稿事件
 */
public class PublishImagesDraftEvent {
    public PublishDraftData draft;

    public PublishImagesDraftEvent(PublishDraftData draft) {
        this.draft = draft;
    }
}
