/*
 * Account model bound to JSON by LoganSquare. Each field maps to the key named in its annotation.
 * verify_info and avatar_detail are nested objects with their own mappers and may be null after
 * parsing. The int and boolean fields default to 0 and false when their keys are absent.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class BrandAccount {
    @JsonField(name = "id")
    public int id;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "remark_name")
    public String remarkName;
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "avatar_54")
    public String avatar54;
    @JsonField(name = "avatar_70")
    public String avatar70;
    @JsonField(name = "avatar_90")
    public String avatar90;
    @JsonField(name = "avatar_120")
    public String avatar120;
    @JsonField(name = "avatar_origin")
    public String avatarOrigin;
    @JsonField(name = "description")
    public String description;
    @JsonField(name = "gender")
    public String gender;
    @JsonField(name = "location")
    public String location;
    /**
     * Stored as a String, not a boolean, so any JSON scalar is kept as text.
     */
    @JsonField(name = "verified")
    public String verified;
    @JsonField(name = "verified_reason")
    public String verifiedReason;

    @JsonField(name = "verify_info")
    public VerifiedInfoPojo verifyInfo;
    @JsonField(name = "chat_limit")
    public String chatLimit;
    @JsonField(name = "avatar_detail")
    public AvatarDetailPojo avatarDetail;
    @JsonField(name = "vip_medal")
    public String vipMedal;

    @JsonObject
    public static class VerifiedInfoPojo {

        @JsonField(name = "verify_text")
        public String verifyText;
        @JsonField(name = "verify_des")
        public String verifyDes;
        /**
         * An int, so an absent or unparseable value reads as 0 and is always written back.
         */
        @JsonField(name = "verify_type")
        public int verifyType;

    }

    @JsonObject
    public static class AvatarDetailPojo {
        @JsonField(name = "width")
        public int width;
        @JsonField(name = "height")
        public int height;
        /**
         * is_thumb is read and written through BooleanTypeConverter, not the default boolean
         * handling.
         */
        @JsonField(name = "is_thumb", typeConverter = BooleanTypeConverter.class)
        public boolean isThumb;
    }

}
