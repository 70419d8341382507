/*
 * Event object pairing a draft id with the image paths to be saved for that image draft.
 */
package com.quaronia.live.drafts.event;

import java.util.List;

/**
 * 保存图片草稿事件
 */
public class SaveImagesDraftEvent {
    public String draftId;
    public List<String> imagePaths;

    public SaveImagesDraftEvent(String draftId, List<String> imagePaths) {
        this.draftId = draftId;
        this.imagePaths = imagePaths;
    }
}
