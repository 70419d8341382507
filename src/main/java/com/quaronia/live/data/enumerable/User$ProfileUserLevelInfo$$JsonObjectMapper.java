package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps User.ProfileUserLevelInfo. Every field is a string read with the same call, and the wire
 * keys mix snake and camel case ("bg_beginColor", "linkUrl"), so they must match exactly.
 */
public final class User$ProfileUserLevelInfo$$JsonObjectMapper extends JsonMapper<User.ProfileUserLevelInfo> {
  @Override
  public User.ProfileUserLevelInfo parse(JsonParser jsonParser) throws IOException {
    User.ProfileUserLevelInfo instance = new User.ProfileUserLevelInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value yields null, so callers must check the result for null.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(User.ProfileUserLevelInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively, so "linkurl" or "sub_title" would be silently ignored.
    if ("bg_beginColor".equals(fieldName)) {
      instance.bgBeginColor = jsonParser.K(null);
    } else if ("bg_endColor".equals(fieldName)) {
      instance.bgEndColor = jsonParser.K(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.K(null);
    } else if ("linkUrl".equals(fieldName)) {
      instance.linkUrl = jsonParser.K(null);
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(User.ProfileUserLevelInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Each string is written only when non-null. A null field drops its key, and parsing the
    // output leaves that field unset.
    if (object.bgBeginColor != null) {
      jsonGenerator.M("bg_beginColor", object.bgBeginColor);
    }

    if (object.bgEndColor != null) {
      jsonGenerator.M("bg_endColor", object.bgEndColor);
    }

    if (object.icon != null) {
      jsonGenerator.M("icon", object.icon);
    }

    if (object.linkUrl != null) {
      jsonGenerator.M("linkUrl", object.linkUrl);
    }

    if (object.subTitle != null) {
      jsonGenerator.M("subTitle", object.subTitle);
    }

    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
