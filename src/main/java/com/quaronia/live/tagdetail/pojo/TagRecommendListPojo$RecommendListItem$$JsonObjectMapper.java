/*
 * Maps one recommended tag object onto RecommendListItem and back. The id, name, type and avatar
 * are read as text, "recommend_count" as an int, and "recommended" through booleanConverter. parse
 * primes the parser, loops over keys through parseField and skips any leftover object or array
 * value.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * One recommended tag; "recommended" is a "yes"/"no" flag like the API's other flags.
 */
public final class TagRecommendListPojo$RecommendListItem$$JsonObjectMapper extends JsonMapper<TagRecommendListPojo.RecommendListItem> {
  /**
   * A single converter instance is shared by parse and serialize for the "recommended" flag.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public TagRecommendListPojo.RecommendListItem parse(JsonParser jsonParser) throws IOException {
    TagRecommendListPojo.RecommendListItem instance = new TagRecommendListPojo.RecommendListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null list entry comes back as null, and the list mapper adds it as it is.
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
  public void parseField(TagRecommendListPojo.RecommendListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The id is kept as text, so a numeric id 42 reads as "42" and a JSON null id stays null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("recommend_count".equals(fieldName)) {
      // A missing or non-numeric count reads as 0.
      instance.recommendCount = jsonParser.getValueAsInt();
    } else if ("recommended".equals(fieldName)) {
      instance.recommended = booleanConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TagRecommendListPojo.RecommendListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    // The count and the flag are always written, even at 0 and false. The four strings are written
    // only when non-null.
    jsonGenerator.writeNumberField("recommend_count", object.recommendCount);
    booleanConverter.serialize(object.recommended, "recommended", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
