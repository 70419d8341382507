/*
 * Defines the JSON shape of an audience listing: two text fields and four lists of UserInfo
 * wrappers, each holding one User.Pojo under user_info.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

public final class LiveAudiences {

    @JsonObject
    public static class Pojo {

        @JsonField(name = "audiences_online_info")
        public String onlineInfo;

        @JsonField(name = "audiences_activity_info")
        public String activityInfo;

        /**
         * The four lists start empty, so a key missing from the JSON leaves an empty list, while
         * an explicit non-array value makes the parser set the field to null.
         */
        @JsonField(name = "audiences_friend")
        public List<UserInfo> friends = new ArrayList<>();

        @JsonField(name = "audiences_nearby")
        public List<UserInfo> nearby = new ArrayList<>();

        @JsonField(name = "audiences_activity")
        public List<UserInfo> activity = new ArrayList<>();

        @JsonField(name = "audiences_online")
        public List<UserInfo> online = new ArrayList<>();

        @JsonObject
        public static class UserInfo {

            @JsonField(name = "user_info")
            public User.Pojo user;
        }
    }
}
