/*
 * Converts IntelligentTag to and from JSON with a streaming Jackson parser and generator. parse
 * steps through the object's fields and passes each to parseField. parseField reads most keys as
 * strings, show_num as an int and is_personal through a shared BooleanTypeConverter. serialize
 * writes the same eleven keys, leaving out null strings but always writing show_num and
 * is_personal.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class IntelligentTag$$JsonObjectMapper extends JsonMapper<IntelligentTag> {
  /**
   * One converter instance serves every parse and serialize call of this mapper.
   */
  public static final BooleanTypeConverter BOOLEAN_CONVERTER = new BooleanTypeConverter();

  @Override
  public IntelligentTag parse(JsonParser jsonParser) throws IOException {
    IntelligentTag instance = new IntelligentTag();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IntelligentTag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("icon_pic".equals(fieldName)) {
      instance.iconPic = jsonParser.getValueAsString(null);
    } else if ("is_personal".equals(fieldName)) {
      // The converter, not this mapper, decides how the JSON value under is_personal becomes a
      // boolean.
      instance.isPersonal = BOOLEAN_CONVERTER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("show_num".equals(fieldName)) {
      // getValueAsInt also accepts a numeric string, so "7" gives 7. It gives 0 for a JSON null or
      // for text it cannot convert.
      instance.showNum = jsonParser.getValueAsInt();
    } else if ("tag_id".equals(fieldName)) {
      instance.tagId = jsonParser.getValueAsString(null);
    } else if ("tag_type".equals(fieldName)) {
      instance.tagType = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(IntelligentTag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.iconPic != null) {
      jsonGenerator.writeStringField("icon_pic", object.iconPic);
    }
    // The converter receives the field name and the generator, so it writes the is_personal entry
    // itself. This runs even when the flag is false, since a primitive has no null case.
    BOOLEAN_CONVERTER.serialize(object.isPersonal, "is_personal", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    // Always written, so a tag parsed without show_num goes out with 0.
    jsonGenerator.writeNumberField("show_num", object.showNum);
    if (object.tagId != null) {
      jsonGenerator.writeStringField("tag_id", object.tagId);
    }
    if (object.tagType != null) {
      jsonGenerator.writeStringField("tag_type", object.tagType);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
