/*
 * Pairs text content with a list of image paths; the constructor stores the list reference it is
 * given.
 */
package com.quaronia.live.photoeditor.event;

import java.util.List;

public class PublishEvent {

    public String content;

    public List<String> imagePaths;

    public PublishEvent(String content, List<String> imagePaths) {
        this.content = content;
        this.imagePaths = imagePaths;
    }

}
