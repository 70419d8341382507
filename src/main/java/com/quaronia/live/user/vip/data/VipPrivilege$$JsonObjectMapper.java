package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * VipPrivilege has no base class mapper, so keys that parseField does not list are ignored.
 */
public final class VipPrivilege$$JsonObjectMapper
  extends JsonMapper<VipPrivilege> {
  public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);
  
  public VipPrivilege parse(JsonParser jsonParser) throws IOException {
    VipPrivilege instance = new VipPrivilege();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A value that is not an object gives null instead of a VipPrivilege.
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
  
  public void parseField(VipPrivilege instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and case-sensitively. Each key matches at most one branch, so the
    // order of these checks does not matter.
    if ("clickable".equals(fieldName))
    {
      instance.clickable = jsonParser.B();
      return;
    }
    if ("brief".equals(fieldName))
    {
      instance.brief = jsonParser.K(null);
      return;
    }
    if ("brief_icon".equals(fieldName))
    {
      instance.briefIcon = jsonParser.K(null);
      return;
    }
    if ("unopened_icon".equals(fieldName))
    {
      instance.unopenedIcon = jsonParser.K(null);
      return;
    }
    if ("icon".equals(fieldName))
    {
      instance.icon = jsonParser.K(null);
      return;
    }
    if ("brief_rights".equals(fieldName))
    {
      instance.briefRights = jsonParser.K(null);
      return;
    }
    if ("name".equals(fieldName))
    {
      instance.name = jsonParser.K(null);
      return;
    }
    if ("unlock".equals(fieldName))
    {
      instance.unlock = jsonParser.B();
      return;
    }
    if ("rights_name".equals(fieldName)) {
      // rights_name is a nested object read by the StringWithLan mapper, not a plain string like
      // name.
      instance.rightsName = stringWithLanMapper.parse(jsonParser);
    }
  }
  
  public void serialize(VipPrivilege object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // clickable and unlock are always written, so absent values come out as false. Null strings
    // are skipped, and a round trip leaves them null.
    jsonGenerator.e("clickable", object.clickable);
    if (object.brief != null) {
      jsonGenerator.M("brief", object.brief);
    }
    if (object.briefIcon != null) {
      jsonGenerator.M("brief_icon", object.briefIcon);
    }
    if (object.unopenedIcon != null) {
      jsonGenerator.M("unopened_icon", object.unopenedIcon);
    }
    if (object.icon != null) {
      jsonGenerator.M("icon", object.icon);
    }
    if (object.briefRights != null) {
      jsonGenerator.M("brief_rights", object.briefRights);
    }
    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }
    jsonGenerator.e("unlock", object.unlock);
    if (object.rightsName != null)
    {
      jsonGenerator.l("rights_name");
      // true makes the nested mapper write its own start and end, unlike the base mapper calls
      // that pass false.
      stringWithLanMapper.serialize(object.rightsName, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
