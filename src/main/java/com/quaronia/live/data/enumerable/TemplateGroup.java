/*
 * Extends BaseStickerGroup with a package flag, a list of templates and a list of IntelligentTag
 * values, each bound to a JSON key. Inherited fields are read and written by the parent's mapper,
 * which TemplateGroup$$JsonObjectMapper calls.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.BaseStickerGroup;
import com.quaronia.common.data.enumerable.IntelligentTag;

import java.io.Serializable;
import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject()
public class TemplateGroup extends BaseStickerGroup implements Serializable {
  /**
   * is_package passes through BooleanTypeConverter in both JSON directions.
   */
  @JsonField(name = "is_package", typeConverter = BooleanTypeConverter.class)
  public boolean is_package;
  @JsonField(name = "templates")
  public List<Template> templates;
  /**
   * The JSON key tags maps to tagList here, while Template uses the same key for a list of a
   * different element type.
   */
  @JsonField(name = "tags")
  public List<IntelligentTag> tagList;
}
