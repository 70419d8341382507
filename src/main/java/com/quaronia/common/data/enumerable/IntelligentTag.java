/*
 * Holds one tag's id, name, description, type, icon and image URLs, link, display count, personal
 * flag and extra text. Its generated mapper reads and writes it as JSON, and it is
 * Java-serializable.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import unnamed.BooleanTypeConverter;

/**
 * 智能标签Model
 */
@JsonObject
public class IntelligentTag implements Serializable{

    /**
     * 标签编号
     */
    @JsonField(name = {"tag_id"})
    public String tagId;

    /**
     * 标签描述
     */
    @JsonField(name = {"desc"})
    public String desc;


    @JsonField(name = {"sense"})
    public String sense;

    /**
     * 标签名
     */
    @JsonField(name = {"name"})
    public String name;

    /**
     * 标签logo url
     */
    @JsonField(name = {"icon_pic"})
    public String iconPic;

    /**
     * Primitive int, so it is 0 when the JSON has no show_num.
     */
    @JsonField(name = {"show_num"})
    public int showNum;

    /**
     * 标签类型
     */
    @JsonField(name = {"tag_type"})
    public String tagType;

    /**
     * The generated mapper reads and writes this key through BooleanTypeConverter. The flag stays
     * false when the key is missing.
     */
    @JsonField(name = {"is_personal"}, typeConverter = BooleanTypeConverter.class)
    public boolean isPersonal;

    @JsonField(name = {"url"})
    public String url;

    @JsonField(name = {"image"})
    public String image;

    @JsonField(name = {"extra"})
    public String extra;


}
