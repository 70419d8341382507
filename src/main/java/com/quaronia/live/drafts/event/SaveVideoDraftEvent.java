/*
 * Event object pairing a draft id with a list of file paths for saving a video draft.
 */
package com.quaronia.live.drafts.event;

import java.util.List;

public class SaveVideoDraftEvent {
    public String draftId;
    public List<String> paths;

    public SaveVideoDraftEvent(String draftId, List<String> paths) {
        this.draftId = draftId;
        this.paths = paths;
    }
}
