package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps one display item of a bullet chat. Unknown keys are ignored on read.
 */
public final class BulletChat$UiItem$$JsonObjectMapper extends JsonMapper<BulletChat.UiItem> {
  @Override
  public BulletChat.UiItem parse(JsonParser jsonParser) throws IOException {
    BulletChat.UiItem instance = new BulletChat.UiItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(BulletChat.UiItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The "content" key here is a string, unlike the list under the same key in the parent
    // message.
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.K(null);
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.G();
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.G();
    }
  }

  /**
   * Null strings are omitted. The width and height are always written, as 0 when they were never
   * set.
   */
  @Override
  public void serialize(BulletChat.UiItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.content != null) {
      jsonGenerator.M("content", object.content);
    }
    // Written unconditionally because an int has no null state, so a missing height reads and
    // writes back as 0.
    jsonGenerator.C("height", object.height);
    if (object.textColor != null) {
      jsonGenerator.M("text_color", object.textColor);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    jsonGenerator.C("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
