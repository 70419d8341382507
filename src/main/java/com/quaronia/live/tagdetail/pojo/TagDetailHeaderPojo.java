package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The "head" of a tag detail response: the tag itself, its share texts and its counts. rawType
 * is the tag kind as the server names it ("user", "interest", "exists", ...).
 */
@JsonObject
public class TagDetailHeaderPojo {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "type")
    public String rawType;

    @JsonField(name = "share_title")
    public String shareTitle;

    @JsonField(name = "share_text")
    public String shareText;

    @JsonField(name = "share_image")
    public String shareImage;

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "count")
    public int count;

    @JsonField(name = "is_hot")
    public boolean hot;

    @JsonField(name = "summary")
    public String summary;

    @JsonField(name = "tag_type")
    public int type;

    @JsonField(name = "cover_url")
    public String coverUrl;

    @JsonField(name = "picture")
    public String picture;
}
