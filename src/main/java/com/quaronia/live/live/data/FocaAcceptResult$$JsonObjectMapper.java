/*
 * JSON mapping for FocaAcceptResult. card_type is handled here, and every other key goes to the
 * mapper LoganSquare provides for the parent class BaseRespData. The parent's fields are therefore
 * read from and written into the same JSON object as card_type.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FocaAcceptResult$$JsonObjectMapper extends JsonMapper<FocaAcceptResult> {
  /**
   * Resolved once at class load and reused for every parent-field call.
   */
  public static final JsonMapper<BaseRespData> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public FocaAcceptResult parse(JsonParser jsonParser) throws IOException {
    FocaAcceptResult instance = new FocaAcceptResult();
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
  public void parseField(FocaAcceptResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card_type".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric value.
      instance.cardType = jsonParser.getValueAsInt();
    } else {
      // All remaining keys, known or not, are offered to the parent mapper. The parse loop then
      // skips any nested value it left unread.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FocaAcceptResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // card_type is always written first, then the parent's fields. Passing false tells the parent
    // mapper not to open or close its own object, so both sets of keys land in one object.
    jsonGenerator.writeNumberField("card_type", object.cardType);
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
