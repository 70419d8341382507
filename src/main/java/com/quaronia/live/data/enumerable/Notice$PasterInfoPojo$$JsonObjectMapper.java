/*
 * Converts Notice.PasterInfoPojo to and from JSON. The record carries only picUrl, and parse skips
 * every other key through skipChildren.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Notice$PasterInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.PasterInfoPojo> {
  @Override
  public Notice.PasterInfoPojo parse(JsonParser jsonParser) throws IOException {
    Notice.PasterInfoPojo instance = new Notice.PasterInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, JSON null included, gives null rather than an empty instance.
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
  public void parseField(Notice.PasterInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("picUrl".equals(fieldName)) {
      // A non-scalar value yields null, and parse then skips over its contents.
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Notice.PasterInfoPojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String value1 = instance.picUrl;
    // A null picUrl produces an empty object, {} when writeStartAndEnd is true.
    if (value1 != null) {
      jsonGenerator.writeStringField("picUrl", value1);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
