/*
 * Maps PayLiveTicketData to and from JSON, reaching order_no and pay_str through the class's
 * setters and getters rather than its fields; every other name is passed to the BaseRespData
 * mapper. parse accepts only an object and returns null otherwise, dispatches each field through
 * parseField and skips any unconsumed nested value. serialize writes the two strings when they are
 * non-null, then the base fields inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PayLiveTicketData$$JsonObjectMapper extends JsonMapper<PayLiveTicketData> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public PayLiveTicketData parse(JsonParser jsonParser) throws IOException {
    PayLiveTicketData instance = new PayLiveTicketData();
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
  public void parseField(PayLiveTicketData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("order_no".equals(fieldName)) {
      // Goes through the setter, so any logic added to setOrderNo also runs during parsing.
      instance.setOrderNo(jsonParser.getValueAsString(null));
    }
    else if ("pay_str".equals(fieldName)) {
      instance.setPayStr(jsonParser.getValueAsString(null));
    }
    else {
      // Unmatched names may still be base-class fields, so they go to the base mapper instead of
      // being dropped.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PayLiveTicketData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getOrderNo() != null) {
      jsonGenerator.writeStringField("order_no", object.getOrderNo());
    }
    if (object.getPayStr() != null) {
      jsonGenerator.writeStringField("pay_str", object.getPayStr());
    }
    // false means the base fields are appended to this object rather than wrapped in their own.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
