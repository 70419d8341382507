/*
 * Holds a page of related-user search results under nextkey and list, along with fields inherited
 * from BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SearchRelevanceUserData extends BaseRespData {
    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "list")
    public List<RelevanceUserInfo> userList;

    @JsonObject
    public static class RelevanceUserInfo {
        @JsonField(name = "user")
        public User.Pojo userPojo;

        public User user;

        @OnJsonParseComplete
        public void onJsonParseComplete() {
            // Unlike ReplyComment, userPojo is kept after conversion, so the entry carries both
            // forms and its JSON output still includes the user.
            user = User.valueOf(userPojo);
        }
    }
}
