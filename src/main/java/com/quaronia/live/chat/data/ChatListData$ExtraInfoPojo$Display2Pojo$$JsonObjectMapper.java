/*
 * Maps the display2 object onto Display2Pojo with the description, link, icon and title string
 * keys, and writes it back. Parsing loops over the keys of one object and fills matching fields
 * through parseField. Every other key is left to the skipChildren call after it, and a value that
 * is not an object parses to null.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$ExtraInfoPojo$Display2Pojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo.Display2Pojo> {
  @Override
  public ExtraInfoPojo.Display2Pojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo.Display2Pojo instance = new ExtraInfoPojo.Display2Pojo();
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
      // Keeps the parser in step when an unmatched key holds an object or array; for a scalar
      // value it is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExtraInfoPojo.Display2Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive, so a key spelled "Title" would be ignored.
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExtraInfoPojo.Display2Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String description = object.description;
    // Null fields are left out entirely rather than written as JSON null, so a reader sees an
    // absent key.
    if (description != null) {
      jsonGenerator.writeStringField("description", description);
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    String icon = object.icon;
    if (icon != null) {
      jsonGenerator.writeStringField("icon", icon);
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
