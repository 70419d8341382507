/*
 * Plain data holder for an id, two name strings, a picture string and lists of stickers and tag
 * pojos, bound to JSON keys by LoganSquare annotations.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Tag;

import java.io.Serializable;
import java.util.List;

@JsonObject()
public class Template implements Serializable {
  @JsonField(name = "id")
  public long id;
  @JsonField(name = "nameCn")
  public String name_cn;
  @JsonField(name = "nameEn")
  public String name_en;
  @JsonField(name = "tags")
  public List<Tag.Pojo> tagsPojo;
  /**
   * This field has no JsonField annotation, so Template$$JsonObjectMapper neither reads nor writes
   * it; JSON tags go into tagsPojo instead.
   */
  public List<Tag> tags;
  @JsonField(name = "normal_pic")
  public String normal_pic;
  @JsonField(name = "stickers")
  public List<Sticker> stickerList;
}
