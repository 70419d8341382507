/*
 * Converts DSPSecondLandUtil.Data to and from a JSON object with the keys "clickid" and "dstlink".
 * parse reads the object key by key through parseField. SecondLandData's mapper calls it for its
 * nested "data" value.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DSPSecondLandUtil$Data$$JsonObjectMapper extends JsonMapper<DSPSecondLandUtil.Data> {

  @Override
  public DSPSecondLandUtil.Data parse(JsonParser jsonParser) throws IOException {
    DSPSecondLandUtil.Data instance = new DSPSecondLandUtil.Data();
    // Reads the first token when the parser has not started yet; a value that is not an object is
    // skipped and gives null.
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
      // Skips nested values under unknown keys, which parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DSPSecondLandUtil.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("clickid".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into text and JSON null into null.
      instance.clickId = jsonParser.getValueAsString(null);
    } else if ("dstlink".equals(fieldName)) {
      instance.dstLink = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DSPSecondLandUtil.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output, so they come back null when the JSON is parsed
    // again.
    if (object.clickId != null) {
      jsonGenerator.writeStringField("clickid", object.clickId);
    }
    if (object.dstLink != null) {
      jsonGenerator.writeStringField("dstlink", object.dstLink);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
