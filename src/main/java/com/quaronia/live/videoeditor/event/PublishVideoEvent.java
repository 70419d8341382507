/*
 * Carries a path string and a list of hash tags, both stored as given.
 */
package com.quaronia.live.videoeditor.event;

import java.util.List;

public class PublishVideoEvent {
    public String path;
    public List<String> hashTags;

    public PublishVideoEvent(String path, List<String> hashTags) {
        this.path = path;
        this.hashTags = hashTags;
    }
}
