/*
 * Converts PkBoxGuideData to and from a JSON object with the keys img and show_time. parse
 * positions the parser on the object start and hands each key to parseField, and serialize writes
 * both fields back.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkBoxGuideData$$JsonObjectMapper extends JsonMapper<PkBoxGuideData> {
  @Override
  public PkBoxGuideData parse(JsonParser jsonParser) throws IOException {
    PkBoxGuideData instance = new PkBoxGuideData();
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
  public void parseField(PkBoxGuideData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("img".equals(fieldName)) {
      instance.img = jsonParser.getValueAsString(null);
    } else if ("show_time".equals(fieldName)) {
      // getValueAsLong also converts numeric strings, so "15" gives 15. JSON null or a value that
      // cannot be converted gives 0.
      instance.showTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PkBoxGuideData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.img != null) {
      jsonGenerator.writeStringField("img", object.img);
    }
    // show_time is written even when it is 0, while img is left out when null.
    jsonGenerator.writeNumberField("show_time", object.showTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
