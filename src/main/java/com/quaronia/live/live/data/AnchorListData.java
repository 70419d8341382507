/*
 * Holds one anchor entry: the raw user_info Pojo, several string fields and a User derived from
 * the Pojo. The mapper calls initUser when parsing ends. liveLinkType and user are not JSON
 * fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class AnchorListData {

    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    @JsonField(name = "able_multis")
    public String ableMultis;

    @JsonField(name = "multis_content")
    public String multisContent;

    @JsonField(name = "lid")
    public String lid;

    @JsonField(name = "reason")
    public String reason;

    /**
     * Not mapped from JSON. It is 1 on every new instance until code changes it.
     */
    @LiveLinkType
    public int liveLinkType = 1;

    public User user;


    /**
     * The mapper calls this after parsing. setUserInfo on its own leaves user unchanged, so
     * calling initUser again is what refreshes it.
     */
    @OnJsonParseComplete
    public void initUser() {
        user = User.valueOf(userInfo);
    }

    /**
     * 主播是否可以多视道直播
     */
    public String getAbleMultis() {
        return ableMultis;
    }

    public void setAbleMultis(String ableMultis) {
        this.ableMultis = ableMultis;
    }

    /**
     * 主播的lid
     */
    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    /**
     * 多视道的文案提示
     */
    public String getMultisContent() {
        return multisContent;
    }

    public void setMultisContent(String multisContent) {
        this.multisContent = multisContent;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 主播的user info
     */
    public User.Pojo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User.Pojo userInfo) {
        this.userInfo = userInfo;
    }
}
