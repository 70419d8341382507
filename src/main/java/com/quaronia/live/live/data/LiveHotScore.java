/*
 * Carries a single number read from the live_hot_score key.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveHotScore {
    @JsonField(name = "live_hot_score")
    public long liveHotScore;

    @Override
    public String toString() {
        // Labels the value hot_score rather than using the JSON key, so a score of 42 prints as
        // LiveHotScore{hot_score = '42'}.
        return "LiveHotScore{" +
                "hot_score = '" + liveHotScore + '\'' +
                "}";
    }
}
