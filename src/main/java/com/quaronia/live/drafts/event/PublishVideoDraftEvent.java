/*
 * Carries a whole video draft to publish; DraftsFragment posts it from a row's publish action.
 */
package com.quaronia.live.drafts.event;

import unnamed.PublishDraftData;

/**
 * 发布视频草稿事件
 */
public class PublishVideoDraftEvent {
    public PublishDraftData draft;

    public PublishVideoDraftEvent(PublishDraftData draft) {
        this.draft = draft;
    }
}
