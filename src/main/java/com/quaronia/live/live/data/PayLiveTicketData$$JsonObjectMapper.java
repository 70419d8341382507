package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps PayLiveTicketData through its getters and setters rather than its fields. Other keys go to
 * the BaseRespData mapper.
 */
public final class PayLiveTicketData$$JsonObjectMapper extends JsonMapper<PayLiveTicketData> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public PayLiveTicketData parse(JsonParser jsonParser) throws IOException {
    PayLiveTicketData instance = new PayLiveTicketData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object returns null.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(PayLiveTicketData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("order_no".equals(fieldName)) {
      instance.setOrderNo((String) jsonParser.getValueAsString(null));
    }
    else if ("pay_str".equals(fieldName)) {
      instance.setPayStr((String) jsonParser.getValueAsString(null));
    }
    else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PayLiveTicketData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Each string is written only when its getter returns non-null.
    if (object.getOrderNo() != null) {
      jsonGenerator.writeStringField("order_no", object.getOrderNo());
    }
    if (object.getPayStr() != null) {
      jsonGenerator.writeStringField("pay_str", object.getPayStr());
    }
    // Base fields are written inside this same object rather than nested.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
