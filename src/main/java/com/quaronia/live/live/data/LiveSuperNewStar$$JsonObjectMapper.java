/*
 * Converts LiveSuperNewStar to and from a JSON object holding a rank number and a url string.
 * parse checks that the input is an object and routes each key through parseField. serialize
 * always writes rank but writes url only when it is set.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveSuperNewStar$$JsonObjectMapper extends JsonMapper<LiveSuperNewStar> {
  @Override
  public final LiveSuperNewStar parse(JsonParser jsonParser) throws IOException {
    LiveSuperNewStar instance = new LiveSuperNewStar();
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
  public final void parseField(LiveSuperNewStar instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rank".equals(fieldName)) {
      // getValueAsInt defaults to 0, so a JSON null or non-numeric text gives a rank of 0. A
      // numeric string such as "3" gives 3, and a fractional number is truncated.
      instance.rank = jsonParser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LiveSuperNewStar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // rank is always present in the output, even when it is 0, so an absent rank and a zero rank
    // look the same after a round trip.
    jsonGenerator.writeNumberField("rank", object.rank);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
