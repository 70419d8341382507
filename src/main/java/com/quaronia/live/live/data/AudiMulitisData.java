/*
 * Model for a multi-user session payload, declaring the members that the generated LoganSquare
 * mappers read and write. Each @JsonField name must equal the key string used in the matching
 * mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class AudiMulitisData {
    @JsonField(name = "goto_right_user_live")
    public String gotoRightUserLive;
    @JsonField(name = "multis_info")
    public MultisInfo multisInfo;
    @JsonField(name = "right_user_info")
    public User.Pojo rightUserInfo;
    @JsonField(name = "right_user_lid")
    public String rightUserLid;

    /**
     * Every member except beginTime and uidbLid is package-private, so code outside this package
     * reaches only those two directly. The mappers in this package set all of them.
     */
    @JsonObject
    public static class MultisInfo {
        @JsonField(name = "add_time")
        String addTime;
        /**
         * Being primitive, this defaults to 0 when the key is missing, and it is always
         * serialized.
         */
        @JsonField(name = "begin_time")
        public long beginTime;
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
        public String uidbLid;

        /**
         * The public no-argument constructor is what the mapper calls before filling fields.
         */
        public MultisInfo() {
        }
    }

    public AudiMulitisData() {
    }
}
