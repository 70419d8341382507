/*
 * Audience status as read from JSON: three converter-backed flags and a raw User.Pojo. getUser
 * calls User.valueOf on userInfo once and caches the result in user, which has no JSON mapping, so
 * later changes to userInfo are not reflected.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import unnamed.BooleanTypeConverter;

@JsonObject
public class LiveAudienceStatus {

    @JsonField(name = "forbidden_comment", typeConverter = BooleanTypeConverter.class)
    public boolean forbiddenComment;

    @JsonField(name = "is_remove", typeConverter = BooleanTypeConverter.class)
    public boolean isRemove;

    @JsonField(name = "is_admin", typeConverter = BooleanTypeConverter.class)
    public boolean isAdmin;

    public User user;

    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    public User getUser() {
        if (user == null) {
            user = User.valueOf(userInfo);
        }

        return user;
    }
}
