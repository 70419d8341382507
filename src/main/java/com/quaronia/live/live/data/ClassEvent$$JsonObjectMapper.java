package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * There is no parent mapper, so keys other than the eight listed are not stored anywhere.
 */
public final class ClassEvent$$JsonObjectMapper extends JsonMapper<ClassEvent> {
  @Override
  public ClassEvent parse(JsonParser jsonParser) throws IOException {
    ClassEvent instance = new ClassEvent();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input returns null.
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
  public void parseField(ClassEvent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      instance.backgroundColor = jsonParser.K(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.K(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.K(null);
    } else if ("activity_id".equals(fieldName)) {
      // uid and activity_id are read as longs and stay 0 when the key is absent.
      instance.activityId = jsonParser.I();
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.I();
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ClassEvent object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.backgroundColor != null) {
      jsonGenerator.M("background_color", object.backgroundColor);
    }
    if (object.desc != null) {
      jsonGenerator.M("desc", object.desc);
    }
    if (object.icon != null) {
      jsonGenerator.M("icon", object.icon);
    }
    // The two longs are always written, so an absent key is emitted as 0. Null strings are
    // omitted.
    jsonGenerator.E("activity_id", object.activityId);
    if (object.text != null) {
      jsonGenerator.M("text", object.text);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    jsonGenerator.E("uid", object.uid);
    if (object.clickUrl != null) {
      jsonGenerator.M("click_url", object.clickUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
