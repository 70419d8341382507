/*
 * Converts between JSON objects and RecommendTpl4.Pojo. parse walks the object key by key and
 * hands each key, with its value as the current token, to parseField. The "userinfos" array is
 * read and written one element at a time through the shared RecommendFriend.Pojo mapper, and
 * serialize writes only the fields that are non-null.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Mapper for RecommendTpl4.Pojo. Keys other than "title", "userinfos", "button_text" and
 * "button_url" are ignored.
 */
public final class RecommendTpl4$Pojo$$JsonObjectMapper extends JsonMapper<RecommendTpl4.Pojo> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  public static final JsonMapper<RecommendFriend.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public RecommendTpl4.Pojo parse(JsonParser jsonParser) throws IOException {
    RecommendTpl4.Pojo instance = new RecommendTpl4.Pojo();
    // A fresh parser has no current token yet, so it is moved to the first one. A parser already
    // on this object's start, as for an array element, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other input, such as a JSON null or a string, is skipped and gives null rather than an
    // empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which parseField then reads as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whole object or array values of keys parseField ignores. After "userinfos" the
      // parser already sits on END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendTpl4.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or an object or array value, and gives
      // numbers and booleans as text.
      instance.title = jsonParser.getValueAsString(null);
    } else if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("button_url".equals(fieldName)) {
      instance.buttonUrl = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
      // A null or non-array "userinfos" sets the list to null. With a duplicate key, the last one
      // wins.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RecommendFriend.Pojo> value = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element parses to null and is kept, so the list can hold nulls.
          // RecommendTpl4.valueOf skips them.
          value.add(COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.userInfos = value;
      } else {
        instance.userInfos = null;
      }
    }
  }

  @Override
  public void serialize(RecommendTpl4.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller must already have opened the object these fields go into.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("button_text", object.buttonText);
    }
    if (object.buttonUrl != null) {
      jsonGenerator.writeStringField("button_url", object.buttonUrl);
    }
    // A non-null list is written even when empty, as []. Null elements are dropped, so a list of 3
    // with one null writes 2 objects.
    if (object.userInfos != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (RecommendFriend.Pojo element : object.userInfos) {
        if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
