/*
 * Converts VipRecordItem to and from JSON with Jackson's streaming API. parse walks one object
 * token by token and hands each value to parseField, which fills the matching field. serialize
 * writes the fields back under the same JSON names.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VipRecordItem$$JsonObjectMapper extends JsonMapper<VipRecordItem> {
  @Override
  public VipRecordItem parse(JsonParser jsonParser) throws IOException {
    VipRecordItem instance = new VipRecordItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or a JSON null, is skipped whole and yields
    // null rather than an empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested object or array that parseField did not read, so an unknown
      // structured field cannot leave the loop on its inner tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipRecordItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("vip_num".equals(fieldName)) {
      instance.vipNum = jsonParser.getValueAsString(null);
    } else if ("coin_num".equals(fieldName)) {
      instance.coinNum = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VipRecordItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // type is a primitive, so it is written every time, even as 0; the strings are left out when
    // null.
    jsonGenerator.writeNumberField("type", object.type);
    if (object.vipNum != null) {
      jsonGenerator.writeStringField("vip_num", object.vipNum);
    }
    if (object.coinNum != null) {
      jsonGenerator.writeStringField("coin_num", object.coinNum);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
