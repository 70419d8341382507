/*
 * Maps ShopActivityData to and from a flat JSON object whose six string keys all pass through the
 * class's setters and getters. parse walks the object key by key, parseField assigns the known
 * keys and ignores the others, and serialize writes each key only when its value is non-null. A
 * round trip therefore drops null values rather than writing JSON null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopActivityData$$JsonObjectMapper extends JsonMapper<ShopActivityData> {
  @Override
  public ShopActivityData parse(JsonParser jsonParser) throws IOException {
    ShopActivityData instance = new ShopActivityData();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a string, yields null instead of an empty
    // instance; skipChildren steps over the body if an array is given.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopActivityData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("begin_time".equals(fieldName)) {
      // getValueAsString(null) turns a number into its text, so "begin_time": 100 is stored as
      // "100"; JSON null, objects and arrays give null.
      instance.setBeginTime(jsonParser.getValueAsString(null));
    } else if ("end_time".equals(fieldName)) {
      instance.setEndTime(jsonParser.getValueAsString(null));
    } else if ("img_url".equals(fieldName)) {
      instance.setImgUrl(jsonParser.getValueAsString(null));
    } else if ("redirect".equals(fieldName)) {
      // The JSON key is "redirect", but the value is stored in redirectUrl.
      instance.setRedirectUrl(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("uid".equals(fieldName)) {
      instance.setUid(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ShopActivityData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBeginTime() != null) {
      jsonGenerator.writeStringField("begin_time", object.getBeginTime());
    }
    if (object.getEndTime() != null) {
      jsonGenerator.writeStringField("end_time", object.getEndTime());
    }
    if (object.getImgUrl() != null) {
      jsonGenerator.writeStringField("img_url", object.getImgUrl());
    }
    if (object.getRedirectUrl() != null) {
      jsonGenerator.writeStringField("redirect", object.getRedirectUrl());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getUid() != null) {
      jsonGenerator.writeStringField("uid", object.getUid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
