package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The users recommended on an empty feed. Pojo is the json form a feed timeline item carries.
 */
public class EmptyFeedRecommendUser {

    @JsonObject
    public static class Pojo {
    }
}
