/*
 * Field holder for a virtual user, filled from the annotated keys by its JSON mapper. isNiceUser
 * treats only a flag of exactly 1 as true, so 0, 2 or -1 all read false.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 虚拟用户基本字段结构体
 */
@JsonObject
public class VirtualUserInfo {

    @JsonField(name = "name")
    public String userName;

    @JsonField(name = "id")
    public int userId;

    @JsonField(name = "avatar_70")
    public String avatar70;

    @JsonField(name = "avatar_54")
    public String avatar54;

    @JsonField(name = "avatar")
    public String avatar;

    @JsonField(name = "is_nice_user")
    public int niceUserFlag;

    public String getAvatar54() {
        return avatar54;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNiceUser() {
        return niceUserFlag == 1;
    }
}
