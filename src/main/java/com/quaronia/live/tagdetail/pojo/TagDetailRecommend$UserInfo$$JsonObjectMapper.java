/*
 * Maps TagDetailRecommend.UserInfo to and from JSON through a single key, avatar_54, which is
 * stored in avatarUrl.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TagDetailRecommend$UserInfo$$JsonObjectMapper extends JsonMapper<TagDetailRecommend.UserInfo> {
  @Override
  public TagDetailRecommend.UserInfo parse(JsonParser jsonParser) throws IOException {
    TagDetailRecommend.UserInfo instance = new TagDetailRecommend.UserInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element yields null, and when that element is an array skipChildren consumes it
    // first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Every key other than avatar_54 is ignored, and skipChildren passes over its value when it
      // is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailRecommend.UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar_54".equals(fieldName)) {
      instance.avatarUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagDetailRecommend.UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // When avatarUrl is null, this writes an empty object {}, or nothing at all when
    // writeStartAndEnd is false.
    if (object.avatarUrl != null) {
      jsonGenerator.writeStringField("avatar_54", object.avatarUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
