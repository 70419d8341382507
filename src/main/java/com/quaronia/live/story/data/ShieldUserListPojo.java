/*
 * Model bound by LoganSquare to a JSON object holding a nextkey string and a user_list array of
 * UserPojo entries; the generated mappers read and write these field names.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ShieldUserListPojo {
    @JsonField(name = "nextkey")
    public String nextKey;
    @JsonField(name = "user_list")
    public List<UserPojo> userList;

    @JsonObject
    public static class UserPojo {
        @JsonField(name = "add_time")
        public long addTime;
        @JsonField(name = "avatar")
        public String avatar;
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "nice_time")
        public String niceTime;
        @JsonField(name = "remark_name")
        public String remarkName;
    }
}
