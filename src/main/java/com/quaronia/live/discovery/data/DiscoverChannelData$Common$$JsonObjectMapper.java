/*
 * Maps DiscoverChannelData.Common to and from a JSON object whose only known key is
 * "show_desc_like". Every other key is skipped on read, and the key is left out on write when the
 * field is null.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverChannelData$Common$$JsonObjectMapper extends JsonMapper<DiscoverChannelData.Common> {
  @Override
  public DiscoverChannelData.Common parse(JsonParser jsonParser) throws IOException {
    DiscoverChannelData.Common instance = new DiscoverChannelData.Common();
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
  public void parseField(DiscoverChannelData.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("show_desc_like".equals(fieldName)) {
      // A number or boolean is stored as its text, while a JSON null, object or array leaves the
      // field null.
      instance.showDescLike = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(DiscoverChannelData.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the field is written, so a caller can place it inside an
    // object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.showDescLike != null) {
      jsonGenerator.writeStringField("show_desc_like", object.showDescLike);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
