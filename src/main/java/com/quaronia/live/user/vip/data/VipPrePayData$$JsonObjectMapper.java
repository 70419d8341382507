/*
 * Converts VipPrePayData to and from JSON with Jackson's streaming parser and generator, for use
 * through LoganSquare. parse walks the object's keys and hands each to parseField, which fills
 * msg, is_show and is_buy and passes any other key to the BaseRespData mapper, so inherited fields
 * land on the same instance. serialize writes the three own fields and then has the base mapper
 * append its fields inside the same object.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VipPrePayData$$JsonObjectMapper
  extends JsonMapper<VipPrePayData> {
  /**
   * Shared by parseField and serialize for the fields VipPrePayData inherits from BaseRespData.
   */
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
  
  public VipPrePayData parse(JsonParser jsonParser) throws IOException {
    VipPrePayData instance = new VipPrePayData();
    // A parser that has not been started has no current token, so it is advanced once to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      // Anything other than an object, such as a JSON null or an array, is skipped whole and
      // yields null rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    for (;;)
    {
      if (jsonParser.nextToken() == JsonToken.END_OBJECT) {
        return instance;
      }
      String str = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, str, jsonParser);
      // If the value was an object or array that parseField did not consume, for example under an
      // unknown key, this moves past its end so the next token is a field name.
      jsonParser.skipChildren();
    }
  }
  
  public void parseField(VipPrePayData instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("msg".equals(fieldName))
    {
      instance.message = jsonParser.getValueAsString(null);
      return;
    }
    if ("is_show".equals(fieldName))
    {
      instance.isShow = jsonParser.getValueAsBoolean();
      return;
    }
    if ("is_buy".equals(fieldName))
    {
      instance.isBuy = jsonParser.getValueAsBoolean();
      return;
    }
    baseRespMapper.parseField(instance, fieldName, jsonParser);
  }
  
  public void serialize(VipPrePayData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null message leaves out the msg key, while both booleans are always written, as false when
    // unset.
    if (object.message != null) {
      jsonGenerator.writeStringField("msg", object.message);
    }
    jsonGenerator.writeBooleanField("is_show", object.isShow);
    jsonGenerator.writeBooleanField("is_buy", object.isBuy);
    // Passing false keeps the base fields inside the object opened here instead of opening a
    // nested one.
    baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
