/*
 * Maps Display5Pojo, the display5 object, which mixes the strings link and pic_url with the
 * numbers expire_time, sharp_ratio and uid. Parsing follows the same key loop as the other display
 * mappers. serialize always writes the three numeric keys because their fields are primitives with
 * no null state.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$ExtraInfoPojo$Display5Pojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo.Display5Pojo> {
  @Override
  public ExtraInfoPojo.Display5Pojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo.Display5Pojo instance = new ExtraInfoPojo.Display5Pojo();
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
  public void parseField(ExtraInfoPojo.Display5Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("expire_time".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as a number, e.g. a JSON null or a
      // non-numeric string, so a bad expire_time reads the same as an actual 0.
      instance.expireTime = jsonParser.getValueAsInt();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      // Read as a double and narrowed to float, so precision past about seven significant digits
      // is lost, e.g. 1.23456789 is held as roughly 1.2345679.
      instance.sharpRatio = (float)jsonParser.getValueAsDouble();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(ExtraInfoPojo.Display5Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when zero, so the output always contains expire_time, sharp_ratio and uid.
    jsonGenerator.writeNumberField("expire_time", object.expireTime);
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.writeStringField("pic_url", picUrl);
    }
    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
