/*
 * Converts one VipSettingItem to and from JSON with Jackson's streaming API. parse opens the
 * object and feeds each key to parseField, which stores the strings, the is_valid flag and the
 * numeric switch value directly and hands switch_desc and switch_name to the StringWithLan mapper.
 * Unknown keys are left for parse's skipChildren, and no base mapper is involved. serialize writes
 * the same nine keys, with is_valid and switch always included.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VipSettingData$VipSettingItem$$JsonObjectMapper
  extends JsonMapper<VipSettingData.VipSettingItem> {
  /**
   * Reads and writes the nested switch_desc and switch_name values.
   */
  public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);
  
  public VipSettingData.VipSettingItem parse(JsonParser jsonParser) throws IOException {
    VipSettingData.VipSettingItem instance = new VipSettingData.VipSettingItem();
    // Moves onto the first token only for a fresh parser; when the VipSettingData mapper calls
    // this for each array element, the parser is already on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      // For a non-object element, such as null inside the list array, skipChildren does nothing on
      // a scalar and null is returned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String str = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, str, jsonParser);
      // After an unknown key whose value is an object or array, this jumps to that value's end so
      // the next token is a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  public void parseField(VipSettingData.VipSettingItem instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("extra".equals(fieldName))
    {
      instance.extra = jsonParser.getValueAsString(null);
      return;
    }
    if ("id".equals(fieldName))
    {
      instance.id = jsonParser.getValueAsString(null);
      return;
    }
    if ("is_valid".equals(fieldName))
    {
      // Stays false unless the token reads as true.
      instance.valid = jsonParser.getValueAsBoolean();
      return;
    }
    if ("level".equals(fieldName))
    {
      instance.level = jsonParser.getValueAsString(null);
      return;
    }
    if ("switch".equals(fieldName))
    {
      // getValueAsInt converts numbers and numeric strings and gives 0 otherwise; with isSwitchOn
      // treating only 2 as on, "switch": "2" counts as on and a null switch as off.
      instance.switchValue = jsonParser.getValueAsInt();
      return;
    }
    if ("rights_id".equals(fieldName))
    {
      instance.rightsId = jsonParser.getValueAsString(null);
      return;
    }
    if ("switch_type".equals(fieldName))
    {
      instance.switchType = jsonParser.getValueAsString(null);
      return;
    }
    if ("switch_desc".equals(fieldName))
    {
      instance.switchDesc = stringWithLanMapper.parse(jsonParser);
      return;
    }
    // With no trailing else, any other key leaves the instance unchanged.
    if ("switch_name".equals(fieldName)) {
      instance.switchName = stringWithLanMapper.parse(jsonParser);
    }
  }
  
  public void serialize(VipSettingData.VipSettingItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeBooleanField("is_valid", object.valid);
    if (object.level != null) {
      jsonGenerator.writeStringField("level", object.level);
    }
    // Written as a number even when zero, so an item parsed without a switch key is written back
    // with "switch":0.
    jsonGenerator.writeNumberField("switch", object.switchValue);
    if (object.rightsId != null) {
      jsonGenerator.writeStringField("rights_id", object.rightsId);
    }
    if (object.switchType != null) {
      jsonGenerator.writeStringField("switch_type", object.switchType);
    }
    if (object.switchDesc != null)
    {
      jsonGenerator.writeFieldName("switch_desc");
      // true gives the nested value its own braces after the field name.
      stringWithLanMapper.serialize(object.switchDesc, jsonGenerator, true);
    }
    if (object.switchName != null)
    {
      jsonGenerator.writeFieldName("switch_name");
      stringWithLanMapper.serialize(object.switchName, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
