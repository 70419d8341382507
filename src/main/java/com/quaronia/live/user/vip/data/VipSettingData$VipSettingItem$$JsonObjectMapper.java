package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * There is no base mapper here, so keys that parseField does not list are ignored.
 */
public final class VipSettingData$VipSettingItem$$JsonObjectMapper
  extends JsonMapper<VipSettingData.VipSettingItem> {
  public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);
  
  public VipSettingData.VipSettingItem parse(JsonParser jsonParser) throws IOException {
    VipSettingData.VipSettingItem instance = new VipSettingData.VipSettingItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not an object gives null, and the outer list then holds that null.
    if (jsonParser.l() != JsonToken.START_OBJECT)
    {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT)
    {
      String str = jsonParser.g();
      jsonParser.M();
      parseField(instance, str, jsonParser);
      jsonParser.N();
    }
    return instance;
  }
  
  public void parseField(VipSettingData.VipSettingItem instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("extra".equals(fieldName))
    {
      instance.extra = jsonParser.K(null);
      return;
    }
    if ("id".equals(fieldName))
    {
      instance.id = jsonParser.K(null);
      return;
    }
    if ("is_valid".equals(fieldName))
    {
      instance.valid = jsonParser.B();
      return;
    }
    if ("level".equals(fieldName))
    {
      instance.level = jsonParser.K(null);
      return;
    }
    if ("switch".equals(fieldName))
    {
      // switch is read as an int. isSwitchOn treats only 2 as on.
      instance.switchValue = jsonParser.G();
      return;
    }
    if ("rights_id".equals(fieldName))
    {
      instance.rightsId = jsonParser.K(null);
      return;
    }
    if ("switch_type".equals(fieldName))
    {
      instance.switchType = jsonParser.K(null);
      return;
    }
    if ("switch_desc".equals(fieldName))
    {
      // switch_desc and switch_name are nested objects parsed by the StringWithLan mapper.
      instance.switchDesc = stringWithLanMapper.parse(jsonParser);
      return;
    }
    if ("switch_name".equals(fieldName)) {
      instance.switchName = stringWithLanMapper.parse(jsonParser);
    }
  }
  
  public void serialize(VipSettingData.VipSettingItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.extra != null) {
      jsonGenerator.M("extra", object.extra);
    }
    if (object.id != null) {
      jsonGenerator.M("id", object.id);
    }
    // is_valid and switch are always written, as false and 0 when unset. Null strings and null
    // nested objects are left out.
    jsonGenerator.e("is_valid", object.valid);
    if (object.level != null) {
      jsonGenerator.M("level", object.level);
    }
    jsonGenerator.C("switch", object.switchValue);
    if (object.rightsId != null) {
      jsonGenerator.M("rights_id", object.rightsId);
    }
    if (object.switchType != null) {
      jsonGenerator.M("switch_type", object.switchType);
    }
    if (object.switchDesc != null)
    {
      jsonGenerator.l("switch_desc");
      // true lets the nested mapper open and close its own object.
      stringWithLanMapper.serialize(object.switchDesc, jsonGenerator, true);
    }
    if (object.switchName != null)
    {
      jsonGenerator.l("switch_name");
      stringWithLanMapper.serialize(object.switchName, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
