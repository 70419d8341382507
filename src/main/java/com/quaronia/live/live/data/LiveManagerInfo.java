/*
 * Holds a manager list response: counts kept as strings, a help link, and LiveManager entries.
 * Each entry pairs raw user data with an online flag and builds a User from that data on demand.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class LiveManagerInfo {

    @JsonField(name = "count")
    public String count;
    @JsonField(name = "help_url")
    public String helpUrl;
    @JsonField(name = "online_count")
    public String onlineCount;

    @JsonField(name = "list")
    public List<LiveManager> managers;

    @JsonObject
    public static class LiveManager {
        @JsonField(name = "user_info")
        public User.Pojo userInfo;
        @JsonField(name = "online", typeConverter = BooleanTypeConverter.class)
        public boolean online;//是否在线

        public User user;

        /**
         * Builds the User from userInfo on the first call and returns the cached one after that,
         * so changes to userInfo made later are not seen. If valueOf returns null, the build is
         * tried again on the next call.
         */
        public User getUser() {
            if (user == null) {
                user = User.valueOf(userInfo);
            }
            return user;
        }
    }

}
