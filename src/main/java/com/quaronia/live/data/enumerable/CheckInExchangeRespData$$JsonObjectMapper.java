/*
 * Converts a CheckInExchangeRespData to and from JSON with a streaming Jackson parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField. parseField
 * fills score_total, exchange_success and toast, and passes every other key to the BaseRespData
 * mapper. serialize writes those three keys, then lets the BaseRespData mapper add its own keys
 * inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInExchangeRespData$$JsonObjectMapper extends JsonMapper<CheckInExchangeRespData> {
  /**
   * Handles the keys this class does not declare, and adds the inherited fields on output.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public CheckInExchangeRespData parse(JsonParser jsonParser) throws IOException {
    CheckInExchangeRespData instance = new CheckInExchangeRespData();
    // A parser that has not yet been advanced has no current token, so it steps onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the next nextToken lands on a key
      // or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInExchangeRespData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("score_total".equals(fieldName)) {
      // getValueAsInt also converts numeric text, so both 15 and "15" give 15, and a value it
      // cannot convert gives 0.
      instance.integralValue = jsonParser.getValueAsInt();
    } else if ("exchange_success".equals(fieldName)) {
      instance.isSuccess = jsonParser.getValueAsBoolean();
    } else if ("toast".equals(fieldName)) {
      instance.toast = stringWithLanMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckInExchangeRespData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // score_total and exchange_success are always written, even when they are 0 or false; toast is
    // written only when it is set.
    jsonGenerator.writeNumberField("score_total", object.integralValue);
    jsonGenerator.writeBooleanField("exchange_success", object.isSuccess);
    if (object.toast != null) {
      jsonGenerator.writeFieldName("toast");
      stringWithLanMapper.serialize(object.toast, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
