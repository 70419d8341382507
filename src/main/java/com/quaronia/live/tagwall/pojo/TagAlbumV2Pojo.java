/*
 * Declares the fields of a tag album, each with the JSON key it maps to; the TagAlbumV2Pojo mapper
 * matches keys by these names.
 */
package com.quaronia.live.tagwall.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Show;

import java.util.List;

import unnamed.BooleanTypeConverter;

/**
 * A tag album as the server sends it; TagAlbumV2.fromPojo turns it into the bean.
 */
@JsonObject
public class TagAlbumV2Pojo {
    @JsonField(name = "id")
    public Long id;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "count")
    public Integer count;
    @JsonField(name = "shows")
    public List<Show.Pojo> shows;
    @JsonField(name = "pic_url")
    public String picUrl;
    /**
     * Boxed, so a key the response leaves out stays null and is not written back.
     */
    @JsonField(name = "is_online", typeConverter = BooleanTypeConverter.class)
    public Boolean isOnline;
    @JsonField(name = "subtitle")
    public String subtitle;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "link")
    public String link;
    @JsonField(name = "update_time")
    public Long updateTime;
    @JsonField(name = "alias")
    public String alias;
    /**
     * Primitive, so a missing key reads as false and the value is always written.
     */
    @JsonField(name = "small", typeConverter = BooleanTypeConverter.class)
    public boolean small;
}
