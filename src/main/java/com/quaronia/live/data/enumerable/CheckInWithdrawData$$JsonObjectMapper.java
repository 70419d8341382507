/*
 * Converts CheckInWithdrawData to and from JSON using Jackson's streaming parser and generator. It
 * handles its own three keys and hands every other key to the BaseRespData mapper. parse walks one
 * JSON object field by field and sends each field to parseField. serialize writes the own fields
 * first, then lets the parent mapper add its fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInWithdrawData$$JsonObjectMapper extends JsonMapper<CheckInWithdrawData> {
  /**
   * Receives any key that parseField does not match. In serialize it is called with
   * writeStartAndEnd false, so its fields go inside the object already opened here.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public CheckInWithdrawData parse(JsonParser jsonParser) throws IOException {
    CheckInWithdrawData instance = new CheckInWithdrawData();
    // A fresh parser has no current token, so it must step once to reach the opening brace. A
    // parser already on a value, as when a parent mapper calls in, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null or an array is skipped whole, and the method returns
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value. The skipChildren that follows jumps past any
      // nested object or array left unread, so the loop resumes at the next field name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInWithdrawData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price_total".equals(fieldName)) {
      instance.cashValue = jsonParser.getValueAsString(null);
    } else if ("is_success".equals(fieldName)) {
      instance.isSuccess = jsonParser.getValueAsBoolean();
    } else if ("toast".equals(fieldName)) {
      instance.toast = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckInWithdrawData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cashValue != null) {
      jsonGenerator.writeStringField("price_total", object.cashValue);
    }
    // is_success is always written because a primitive boolean has no absent state. A null
    // cashValue or toast simply leaves its key out.
    jsonGenerator.writeBooleanField("is_success", object.isSuccess);
    if (object.toast != null) {
      jsonGenerator.writeFieldName("toast");
      STRING_WITH_LAN_MAPPER.serialize(object.toast, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
