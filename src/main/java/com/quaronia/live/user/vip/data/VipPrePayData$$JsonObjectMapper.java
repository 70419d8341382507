package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Keys this mapper does not know go to the BaseRespData mapper, so shared response fields are
 * filled into the same instance.
 */
public final class VipPrePayData$$JsonObjectMapper
  extends JsonMapper<VipPrePayData> {
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
  
  public VipPrePayData parse(JsonParser jsonParser) throws IOException {
    VipPrePayData instance = new VipPrePayData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that does not start with an object gives null, not an empty instance.
    if (jsonParser.l() != JsonToken.START_OBJECT)
    {
      jsonParser.N();
      return null;
    }
    for (;;)
    {
      // The loop ends only at the END_OBJECT that closes this object. Every key before it goes to
      // parseField.
      if (jsonParser.M() == JsonToken.END_OBJECT) {
        return instance;
      }
      String str = jsonParser.g();
      jsonParser.M();
      parseField(instance, str, jsonParser);
      jsonParser.N();
    }
  }
  
  public void parseField(VipPrePayData instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("msg".equals(fieldName))
    {
      instance.message = jsonParser.K(null);
      return;
    }
    if ("is_show".equals(fieldName))
    {
      instance.isShow = jsonParser.B();
      return;
    }
    if ("is_buy".equals(fieldName))
    {
      instance.isBuy = jsonParser.B();
      return;
    }
    baseRespMapper.parseField(instance, fieldName, jsonParser);
  }
  
  public void serialize(VipPrePayData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // A null message is left out of the output. Both booleans are always written, even when false.
    if (object.message != null) {
      jsonGenerator.M("msg", object.message);
    }
    jsonGenerator.e("is_show", object.isShow);
    jsonGenerator.e("is_buy", object.isBuy);
    // false keeps the base fields inside this object instead of opening a nested one.
    baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
