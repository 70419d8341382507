package com.quaronia.common.data.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The advertiser account behind a promoted show or live ("ad_user"). Show and Live only carry it
 * from their pojo to the bean and back; the uid, name and avatar are what identifies it.
 */
@JsonObject
public class AdUserInfo {
    @JsonField(name = {"uid"})
    public long uid;

    @JsonField(name = {"name"})
    public String name;

    @JsonField(name = {"avatar"})
    public String avatar;

    /**
     * True when the advertiser gives no name and avatar of its own, so the ad is headed with the
     * show's user instead.
     */
    public boolean useUserInfo() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(avatar);
    }
}
