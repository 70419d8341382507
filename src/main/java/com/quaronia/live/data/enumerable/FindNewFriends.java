/*
 * Response model that adds, on top of the BaseRespData fields, a list of entries, each with a
 * description, type, uid and user; LoganSquare annotations bind each field to its JSON key.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class FindNewFriends extends BaseRespData {

    @JsonField(name = "list")
    public List<ItemData> list;

    @JsonObject
    public static class ItemData {
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "uid")
        public String uid;
        /**
         * The Java field is named user, but its JSON key is user_info.
         */
        @JsonField(name = "user_info")
        public User.Pojo user;
    }
}
