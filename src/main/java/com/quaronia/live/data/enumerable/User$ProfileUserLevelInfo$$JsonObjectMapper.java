/*
 * Converts User.ProfileUserLevelInfo to and from a JSON object holding six string keys: two
 * colours, an icon, a link, a subtitle and a title. parse advances to the opening brace and then
 * feeds each value to parseField. serialize emits each string only when it is non-null, in a fixed
 * order.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$ProfileUserLevelInfo$$JsonObjectMapper extends JsonMapper<User.ProfileUserLevelInfo> {
  @Override
  public User.ProfileUserLevelInfo parse(JsonParser jsonParser) throws IOException {
    User.ProfileUserLevelInfo instance = new User.ProfileUserLevelInfo();
    // A parser that has not been read yet has no current token, so it is moved once onto the first
    // token. A parser handed over mid-stream is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null. skipChildren consumes an array so the enclosing read stays
    // aligned.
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
  public void parseField(User.ProfileUserLevelInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched with exact, case-sensitive equals. Some keys mix forms, such as
    // "bg_beginColor" and "linkUrl", and must be spelled the same on both sides.
    if ("bg_beginColor".equals(fieldName)) {
      instance.bgBeginColor = jsonParser.getValueAsString(null);
    } else if ("bg_endColor".equals(fieldName)) {
      instance.bgEndColor = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("linkUrl".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(User.ProfileUserLevelInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each of the six fields is checked on its own, so an object with only a title serialises to a
    // single key.
    if (object.bgBeginColor != null) {
      jsonGenerator.writeStringField("bg_beginColor", object.bgBeginColor);
    }

    if (object.bgEndColor != null) {
      jsonGenerator.writeStringField("bg_endColor", object.bgEndColor);
    }

    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }

    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("linkUrl", object.linkUrl);
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // When writeStartAndEnd is false, the braces are left to the caller, which lets these fields
    // be written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
