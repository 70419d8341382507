/*
 * Maps CancellationAlertInfo.Content to a flat JSON object of three string keys: "bold_content",
 * "normal_content" and "title". parse loops over the keys and parseField stores each known one,
 * while serialize writes back only the fields that are not null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancellationAlertInfo$Content$$JsonObjectMapper extends JsonMapper<CancellationAlertInfo.Content> {
  @Override
  public CancellationAlertInfo.Content parse(JsonParser jsonParser) throws IOException {
    CancellationAlertInfo.Content instance = new CancellationAlertInfo.Content();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as null, is skipped and yields null, which the outer mapper
    // then stores as a null content.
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
  public void parseField(CancellationAlertInfo.Content instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bold_content".equals(fieldName)) {
      // getValueAsString(null) gives the text of any scalar, so a number 5 becomes "5" and true
      // becomes "true". It gives null for a JSON null or for an object or array.
      instance.boldContent = jsonParser.getValueAsString(null);
    } else if ("normal_content".equals(fieldName)) {
      instance.normalContent = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CancellationAlertInfo.Content object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.boldContent != null) {
      jsonGenerator.writeStringField("bold_content", object.boldContent);
    }
    if (object.normalContent != null) {
      jsonGenerator.writeStringField("normal_content", object.normalContent);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
