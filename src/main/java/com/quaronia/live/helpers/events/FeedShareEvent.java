package com.quaronia.live.helpers.events;

import unnamed.FeedItem;

/**
 * A EventBus event sent when the share icon of a feed item is clicked.
 */
public class FeedShareEvent {

    /**
     * The feed item whose share icon was clicked; it is stored as passed.
     */
    public FeedItem shareInfo;

    public FeedShareEvent(FeedItem shareInfo) {
        this.shareInfo = shareInfo;
    }
}
