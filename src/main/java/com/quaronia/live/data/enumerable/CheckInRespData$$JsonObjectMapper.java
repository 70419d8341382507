/*
 * Converts a CheckInRespData check-in reply to and from JSON. parse walks one object key by key
 * and passes each value to parseField. parseField fills the six declared fields and forwards other
 * keys to the BaseRespData mapper. serialize writes the string and StringWithLan fields only when
 * they are set, always writes is_success, and finally adds the inherited fields into the same
 * object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInRespData$$JsonObjectMapper extends JsonMapper<CheckInRespData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public CheckInRespData parse(JsonParser jsonParser) throws IOException {
    CheckInRespData instance = new CheckInRespData();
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
  public void parseField(CheckInRespData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price_total".equals(fieldName)) {
      // The value is kept as text. getValueAsString(null) gives the text of a number, so 1.5
      // becomes "1.5", and gives null for JSON null, an object or an array.
      instance.cashValue = jsonParser.getValueAsString(null);
    } else if ("now_date_signed".equals(fieldName)) {
      instance.checkInText = stringWithLanMapper.parse(jsonParser);
    } else if ("score_total".equals(fieldName)) {
      // Here score_total is read as text, so 120 is stored as "120". The exchange reply reads the
      // same key as an int.
      instance.integralValue = jsonParser.getValueAsString(null);
    } else if ("is_success".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true or a non-zero integer, and false for false, 0
      // or null. When the key is absent, the field stays false.
      instance.isSuccess = jsonParser.getValueAsBoolean();
    } else if ("continuity_sign".equals(fieldName)) {
      // continuity_sign fills title and now_date_signed fills checkInText. All three StringWithLan
      // fields share one mapper.
      instance.title = stringWithLanMapper.parse(jsonParser);
    } else if ("toast".equals(fieldName)) {
      instance.toast = stringWithLanMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckInRespData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String priceTotal = object.cashValue;
    if (priceTotal != null) {
      jsonGenerator.writeStringField("price_total", priceTotal);
    }
    if (object.checkInText != null) {
      jsonGenerator.writeFieldName("now_date_signed");
      stringWithLanMapper.serialize(object.checkInText, jsonGenerator, true);
    }
    String scoreTotal = object.integralValue;
    if (scoreTotal != null) {
      jsonGenerator.writeStringField("score_total", scoreTotal);
    }
    // Written even when false, so the output always carries is_success.
    jsonGenerator.writeBooleanField("is_success", object.isSuccess);
    if (object.title != null) {
      jsonGenerator.writeFieldName("continuity_sign");
      stringWithLanMapper.serialize(object.title, jsonGenerator, true);
    }
    if (object.toast != null) {
      jsonGenerator.writeFieldName("toast");
      stringWithLanMapper.serialize(object.toast, jsonGenerator, true);
    }
    // Passing false keeps the inherited keys inside the object this method opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
