/*
 * Runtime form of a friend-share card, built from the JSON Pojo by fromPojo, which copies the card
 * type and reason and converts the nested live.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.live.data.Live;

public final class LiveFriendShare {

    @JsonObject
    public static class Pojo {
        @JsonField(name = {"live"})
        public Live.Pojo live;

        @JsonField(name = {"card_type"})
        public String cardType;

        @JsonField(name = {"reason"})
        public String reason;
    }

    public String cardType = "";

    public String reason = "";

    public Live live;

    /**
     * Any exception during copying is printed and the partly filled object is still returned. A
     * null p leaves cardType and reason at "" and live null. A failing Live.fromPojo leaves the
     * Pojo's strings, possibly null, already copied.
     */
    public static LiveFriendShare fromPojo(LiveFriendShare.Pojo p) {
        LiveFriendShare fs = new LiveFriendShare();
        try {
            fs.cardType = p.cardType;
            fs.reason = p.reason;
            fs.live = Live.fromPojo(p.live);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fs;
    }
}
