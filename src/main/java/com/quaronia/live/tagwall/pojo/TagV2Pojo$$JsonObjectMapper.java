/*
 * Converts a tag object between JSON and TagV2Pojo. parse walks the keys, and parseField matches
 * each key to a text, number or flag member, sending hot through BooleanTypeConverter. serialize
 * writes each member back only when it is not null, so a round trip drops keys that were absent or
 * JSON null.
 */
package com.quaronia.live.tagwall.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Same keys as TagAlbumV2Pojo; "hot" is a "yes"/"no" flag and a missing id stays null.
 */
public final class TagV2Pojo$$JsonObjectMapper extends JsonMapper<TagV2Pojo> {
  /**
   * This mapper has its own converter instance, separate from the one in the TagAlbumV2Pojo
   * mapper, and creates it when the class loads.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public TagV2Pojo parse(JsonParser jsonParser) throws IOException {
    TagV2Pojo instance = new TagV2Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what leaves TagAlbumDetailDataPojo.tag null when "tag" is not an
      // object.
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
  public void parseField(TagV2Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // JSON null gives a null id instead of 0. A number or numeric text gives its value, and
      // other text gives 0.
      instance.id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      // cover is read as text. A nested object or array here gives null, and parse then skips the
      // value.
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    } else if ("hot".equals(fieldName)) {
      instance.hot = booleanConverter.parse(jsonParser);
    } else if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagV2Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    // hot is left out when null, so a tag parsed without it is written back without the key.
    if (object.hot != null) {
      booleanConverter.serialize(object.hot, "hot", true, jsonGenerator);
    }
    if (object.alias != null) {
      jsonGenerator.writeStringField("alias", object.alias);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
