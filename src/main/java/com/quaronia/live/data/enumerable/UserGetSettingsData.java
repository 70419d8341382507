/*
 * Holds a user's settings as public boolean flags. Each flag is bound through @JsonField to one
 * snake_case JSON key and to BooleanConverter, which UserGetSettingsData$$JsonObjectMapper uses to
 * convert between JSON values and Java booleans. Keys declared by BaseRespData are handled by that
 * class's own mapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanConverter;

/**
 * Marks the class for LoganSquare, which pairs it with UserGetSettingsData$$JsonObjectMapper. That
 * mapper calls the no-argument constructor, which here is the implicit one.
 */
@JsonObject
public class UserGetSettingsData extends BaseRespData {
    /**
     * Because each flag is a primitive, it reads false when its key is missing from the JSON. The
     * mapper always serializes it, so a missing key is written out again from the value false.
     */
    @JsonField(name = "account_protect", typeConverter = BooleanConverter.class)
    public boolean accountProtect;
    @JsonField(name = "allow_friends_behavior", typeConverter = BooleanConverter.class)
    public boolean allowFriendsBehavior;
    @JsonField(name = "allow_mobile_recommend", typeConverter = BooleanConverter.class)
    public boolean allowMobileRecommend;
    @JsonField(name = "allow_other_save", typeConverter = BooleanConverter.class)
    public boolean allowOtherSave;
    @JsonField(name = "allow_show_map", typeConverter = BooleanConverter.class)
    public boolean allowShowMap;
    @JsonField(name = "bug_statistics", typeConverter = BooleanConverter.class)
    public boolean bugStatistics;
    @JsonField(name = "chat_bottle_on", typeConverter = BooleanConverter.class)
    public boolean chatBottleOn;
    @JsonField(name = "chat_bottle_view", typeConverter = BooleanConverter.class)
    public boolean chatBottleView;
    @JsonField(name = "chat_limit", typeConverter = BooleanConverter.class)
    public boolean chatLimit;
    @JsonField(name = "data_statistics", typeConverter = BooleanConverter.class)
    public boolean dataStatistics;
    @JsonField(name = "is_verified", typeConverter = BooleanConverter.class)
    public boolean isVerified;
    @JsonField(name = "local_logo", typeConverter = BooleanConverter.class)
    public boolean localLogo;
    @JsonField(name = "mobile_bind", typeConverter = BooleanConverter.class)
    public boolean mobileBind;
    @JsonField(name = "mobile_find", typeConverter = BooleanConverter.class)
    public boolean mobileFind;
    @JsonField(name = "night_mode", typeConverter = BooleanConverter.class)
    public boolean nightMode;
    @JsonField(name = "notice_on_at", typeConverter = BooleanConverter.class)
    public boolean noticeOnAt;
    @JsonField(name = "notice_on_brand_like", typeConverter = BooleanConverter.class)
    public boolean noticeOnBrandLike;
    @JsonField(name = "notice_on_chat", typeConverter = BooleanConverter.class)
    public boolean noticeOnChat;
    @JsonField(name = "notice_on_comment", typeConverter = BooleanConverter.class)
    public boolean noticeOnComment;
    @JsonField(name = "notice_on_follow", typeConverter = BooleanConverter.class)
    public boolean noticeOnFollow;
    @JsonField(name = "notice_on_like", typeConverter = BooleanConverter.class)
    public boolean noticeOnLike;
    @JsonField(name = "notice_on_live", typeConverter = BooleanConverter.class)
    public boolean noticeOnLive;
    @JsonField(name = "notice_on_save", typeConverter = BooleanConverter.class)
    public boolean noticeOnSave;
    @JsonField(name = "notice_on_story", typeConverter = BooleanConverter.class)
    public boolean noticeOnStory;
    /**
     * The name string is the wire key. The mapper compares against and writes the same literal, so
     * changing it here without changing both places there breaks reading and writing of this flag.
     */
    @JsonField(name = "one_click_notice_witch", typeConverter = BooleanConverter.class)
    public boolean oneClickNoticeWitch;
    @JsonField(name = "only_friend_at", typeConverter = BooleanConverter.class)
    public boolean onlyFriendAt;
    @JsonField(name = "personalized_push", typeConverter = BooleanConverter.class)
    public boolean personalizedPush;
    @JsonField(name = "private_account", typeConverter = BooleanConverter.class)
    public boolean privateAccount;
    @JsonField(name = "push_sound", typeConverter = BooleanConverter.class)
    public boolean pushSound;
    @JsonField(name = "set_password", typeConverter = BooleanConverter.class)
    public boolean setPassword;
    /**
     * This flag is also last in the mapper's write order. A new flag needs a branch in parseField
     * and a line in serialize, or it is neither read nor written.
     */
    @JsonField(name = "vibrate", typeConverter = BooleanConverter.class)
    public boolean vibrate;
}
