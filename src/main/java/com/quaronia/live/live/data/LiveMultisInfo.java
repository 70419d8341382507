/*
 * Holds one decoded JSON payload made of two nested objects, each bound by @JsonField to its JSON
 * key. MultisInfo keeps its fields package-private, so only code in this package, such as its
 * mapper, can read or set them.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class LiveMultisInfo {
    @JsonField(name = "multis_info")
    public MultisInfo multisInfo;

    @JsonField(name = "other_userinfos")
    public User.Pojo otherUserinfos;

    @JsonObject
    public static class MultisInfo {
        @JsonField(name = "add_time")
        String addTime;

        /**
         * A long rather than a string, so a missing or unconvertible begin_time reads as 0.
         */
        @JsonField(name = "begin_time")
        long beginTime;

        @JsonField(name = "channel")
        String channel;

        @JsonField(name = "end_time")
        String endTime;

        @JsonField(name = "id")
        String id;

        @JsonField(name = "multis_status")
        String multisStatus;

        @JsonField(name = "uid_a")
        String uidA;

        @JsonField(name = "uid_b")
        String uidB;

        @JsonField(name = "uida_lid")
        String uidaLid;

        @JsonField(name = "uidb_lid")
        String uidbLid;
    }
}
