/*
 * Reads and writes Display4Pojo, the display4 object with the string keys link, icon, pic1 to
 * pic3, and title. parse positions the parser on an object, feeds each key and its value to
 * parseField and skips whatever that leaves unread; a JSON null or other non-object gives null.
 * serialize writes the same six keys, omitting any whose field is null.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$ExtraInfoPojo$Display4Pojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo.Display4Pojo> {
  @Override
  public ExtraInfoPojo.Display4Pojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo.Display4Pojo instance = new ExtraInfoPojo.Display4Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here leaves the caller's field null, just as if the key were absent.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Must follow parseField: without it, an unknown key whose value is an object would leave
      // the parser inside that object, and the loop would misread its inner keys as this object's
      // keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExtraInfoPojo.Display4Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("pic1".equals(fieldName)) {
      instance.pic1 = jsonParser.getValueAsString(null);
    } else if ("pic2".equals(fieldName)) {
      instance.pic2 = jsonParser.getValueAsString(null);
    } else if ("pic3".equals(fieldName)) {
      instance.pic3 = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExtraInfoPojo.Display4Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The ExtraInfoPojo mapper calls this with true, so each display object gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    String icon = object.icon;
    if (icon != null) {
      jsonGenerator.writeStringField("icon", icon);
    }
    String pic1 = object.pic1;
    if (pic1 != null) {
      jsonGenerator.writeStringField("pic1", pic1);
    }
    String pic2 = object.pic2;
    if (pic2 != null) {
      jsonGenerator.writeStringField("pic2", pic2);
    }
    String pic3 = object.pic3;
    if (pic3 != null) {
      jsonGenerator.writeStringField("pic3", pic3);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
