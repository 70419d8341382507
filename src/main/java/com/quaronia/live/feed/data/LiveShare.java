package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;

/**
 * A live that a user shared into the feed: the share id, the sharing user and the live.
 */
public final class LiveShare {

    public long id = -1;

    public User user;

    public Live live;

    @JsonObject
    public static class Pojo {
        @JsonField(name = {"id"})
        public long id;

        @JsonField(name = {"user"})
        public UserPojo user;

        @JsonField(name = {"live"})
        public Live.Pojo live;

        /** The sharing user as the feed sends it. */
        @JsonObject
        public static class UserPojo {
            @JsonField(name = {"uid"})
            public long uid;

            @JsonField(name = {"name"})
            public String name;

            @JsonField(name = {"avatar"})
            public String avatar;
        }
    }

    /**
     * A null pojo gives an empty share. A share without a user keeps user null.
     */
    public static LiveShare fromPojo(LiveShare.Pojo p) {
        LiveShare share = new LiveShare();
        if (p == null) {
            return share;
        }
        share.id = p.id;
        if (p.user != null) {
            User user = new User();
            user.uid = p.user.uid;
            user.name = p.user.name;
            user.avatar = p.user.avatar;
            share.user = user;
        }
        try {
            share.live = Live.fromPojo(p.live);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return share;
    }
}
