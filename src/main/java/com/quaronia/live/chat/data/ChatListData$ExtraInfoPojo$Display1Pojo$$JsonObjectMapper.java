/*
 * Maps the display1 object of the extra info onto Display1Pojo and back, covering the description,
 * link and pic_url string keys. parse advances to the object, loops over its keys through
 * parseField and returns null for any non-object value. serialize writes each string only when it
 * is non-null, so parsing and re-serializing drops keys that were null or missing.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$ExtraInfoPojo$Display1Pojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo.Display1Pojo> {
  @Override
  public ExtraInfoPojo.Display1Pojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo.Display1Pojo instance = new ExtraInfoPojo.Display1Pojo();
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
  public void parseField(ExtraInfoPojo.Display1Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text and gives null for a JSON
      // null, object or array; unknown keys fall through every branch and are skipped by the loop
      // in parse.
      instance.description = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExtraInfoPojo.Display1Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the object, so only the entries are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String description = object.description;
    if (description != null) {
      jsonGenerator.writeStringField("description", description);
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.writeStringField("pic_url", picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
