package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class CheckInWithdrawData$$JsonObjectMapper extends JsonMapper<CheckInWithdrawData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public CheckInWithdrawData parse(JsonParser jsonParser) throws IOException {
    CheckInWithdrawData instance = new CheckInWithdrawData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object returns null rather than an empty instance, so callers must
    // handle null.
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
  public void parseField(CheckInWithdrawData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("price_total".equals(fieldName)) {
      instance.cashValue = jsonParser.K(null);
    } else if ("is_success".equals(fieldName)) {
      instance.isSuccess = jsonParser.B();
    } else if ("toast".equals(fieldName)) {
      instance.toast = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else {
      // Keys not matched here go to the BaseRespData mapper, so inherited fields are filled in the
      // same loop.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckInWithdrawData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // price_total is left out when null, but is_success is always written, false included.
    if (object.cashValue != null) {
      jsonGenerator.M("price_total", object.cashValue);
    }
    jsonGenerator.e("is_success", object.isSuccess);
    if (object.toast != null) {
      jsonGenerator.l("toast");
      STRING_WITH_LAN_MAPPER.serialize(object.toast, jsonGenerator, true);
    }
    // Parent fields are written into this same object, because writeStartAndEnd is false. No
    // nested object is opened for them.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
