/*
 * Banner model bound from JSON keys "user", "title" and "bgcolor"; the unmapped user field is
 * filled from userPojo by resolveUser once parsing completes.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class BannerPojo {
    @JsonField(name = "user")
    public User.Pojo userPojo;

    public User user;
    @JsonField(name = "title")
    public TitlePojo title;
    @JsonField(name = "bgcolor")
    public String bgColor;


    @OnJsonParseComplete
    void resolveUser() {
        user = User.valueOf(userPojo);
    }

}
