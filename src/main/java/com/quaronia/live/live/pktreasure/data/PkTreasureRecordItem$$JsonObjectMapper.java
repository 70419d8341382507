/*
 * LoganSquare mapper that moves PkTreasureRecordItem to and from JSON, pairing four snake_case
 * keys with four string fields. parse walks one object token by token and hands each key to
 * parseField, and serialize writes back only the fields that are set.
 */
package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkTreasureRecordItem$$JsonObjectMapper extends JsonMapper<PkTreasureRecordItem> {
  @Override
  public PkTreasureRecordItem parse(JsonParser jsonParser) throws IOException {
    PkTreasureRecordItem instance = new PkTreasureRecordItem();
    // A parser that has not been advanced yet has no current token, and one step puts it on the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array, a scalar or JSON null, is skipped whole
    // and gives null rather than an empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, which is what parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a key is unknown and its value is an object or array, this skips all of it so the loop
      // resumes at the next key; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PkTreasureRecordItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) returns null for JSON null and for non-scalar values, and returns
    // numbers and booleans as their text.
    if ("prize_name".equals(fieldName)) {
      instance.prizeName = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("subtitle".equals(fieldName)) {
      instance.subtitle = jsonParser.getValueAsString(null);
    } else if ("show_image".equals(fieldName)) {
      instance.showImage = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PkTreasureRecordItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so after a round trip a missing key and an explicit null both end
    // up as an absent key.
    if (object.prizeName != null) {
      jsonGenerator.writeStringField("prize_name", object.prizeName);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.subtitle != null) {
      jsonGenerator.writeStringField("subtitle", object.subtitle);
    }
    if (object.showImage != null) {
      jsonGenerator.writeStringField("show_image", object.showImage);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
