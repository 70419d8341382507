/*
 * Holds the tag recommendation block: a title, a list of tags with their recommend counts, and a
 * list of users reduced to one avatar url each.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class TagDetailRecommend {
    @JsonField(name = "taginfos")
    public List<TagInfo> tagInfos;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "userinfos")
    public List<UserInfo> userInfos;

    @JsonObject
    public static class TagInfo {
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "recommend_count")
        public int recommendCount;
    }

    @JsonObject
    public static class UserInfo {
        @JsonField(name = "avatar_54")
        public String avatarUrl;
    }

    /**
     * The lists start empty, so an omitted key leaves an empty list rather than null.
     */
    public TagDetailRecommend() {
        tagInfos = new ArrayList<>();
        userInfos = new ArrayList<>();
    }
}
