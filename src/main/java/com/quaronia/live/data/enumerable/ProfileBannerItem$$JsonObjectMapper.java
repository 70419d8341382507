/*
 * Maps ProfileBannerItem to and from a JSON object with three string keys: activity_id, pic and
 * url. parse positions the parser on the object start and loops over the keys. parseField copies
 * the matched keys and skips all others.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileBannerItem$$JsonObjectMapper extends JsonMapper<ProfileBannerItem> {
  @Override
  public ProfileBannerItem parse(JsonParser jsonParser) throws IOException {
    ProfileBannerItem instance = new ProfileBannerItem();
    // A parser that has not been advanced has no current token, so this moves to the first one
    // before checking for an object.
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
  public void parseField(ProfileBannerItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_id".equals(fieldName)) {
      // activity_id is kept as a string, so a numeric id such as 12 is read as "12".
      instance.activityId = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileBannerItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so an object parsed without a key is written back without it.
    if (object.activityId != null) {
      jsonGenerator.writeStringField("activity_id", object.activityId);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
