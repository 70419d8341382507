/*
 * Event object carrying a tag name, which getTagName returns.
 */
package com.quaronia.live.discovery.data;

public class TagRecommendListEvent {

    public String tagName;

    public TagRecommendListEvent(String tag) {
        this.tagName = tag;
    }

    public String getTagName() {
        return this.tagName;
    }
}
