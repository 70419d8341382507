/*
 * Converts VipPrivilege to and from JSON with Jackson's streaming API. parse loops over the keys
 * of one object and lets parseField match each against nine known names, storing strings and
 * booleans directly and delegating rights_name to the StringWithLan mapper. Unmatched keys are
 * ignored, because this mapper has no base mapper to forward them to. serialize writes the same
 * key names back out.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VipPrivilege$$JsonObjectMapper
  extends JsonMapper<VipPrivilege> {
  /**
   * Reads and writes the nested rights_name value.
   */
  public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);
  
  public VipPrivilege parse(JsonParser jsonParser) throws IOException {
    VipPrivilege instance = new VipPrivilege();
    // Moves onto the first token when the parser has not been started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      // Non-object input, including a JSON null for this element, is skipped and returns null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String str = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, str, jsonParser);
      // Skips an object or array value left unread, such as one under an unknown key, so the loop
      // resumes at the next key; after a nested object has been parsed the parser sits on its
      // END_OBJECT, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  public void parseField(VipPrivilege instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("clickable".equals(fieldName))
    {
      // getValueAsBoolean gives false for tokens it cannot read as true, such as null or 0, so
      // clickable stays false in those cases.
      instance.clickable = jsonParser.getValueAsBoolean();
      return;
    }
    if ("brief".equals(fieldName))
    {
      // getValueAsString(null) returns numbers and booleans as their text and gives null for a
      // JSON null, leaving the field null.
      instance.brief = jsonParser.getValueAsString(null);
      return;
    }
    if ("brief_icon".equals(fieldName))
    {
      instance.briefIcon = jsonParser.getValueAsString(null);
      return;
    }
    if ("unopened_icon".equals(fieldName))
    {
      instance.unopenedIcon = jsonParser.getValueAsString(null);
      return;
    }
    if ("icon".equals(fieldName))
    {
      instance.icon = jsonParser.getValueAsString(null);
      return;
    }
    if ("brief_rights".equals(fieldName))
    {
      instance.briefRights = jsonParser.getValueAsString(null);
      return;
    }
    if ("name".equals(fieldName))
    {
      instance.name = jsonParser.getValueAsString(null);
      return;
    }
    if ("unlock".equals(fieldName))
    {
      instance.unlock = jsonParser.getValueAsBoolean();
      return;
    }
    // With no trailing else, any other key leaves the instance unchanged.
    if ("rights_name".equals(fieldName)) {
      instance.rightsName = stringWithLanMapper.parse(jsonParser);
    }
  }
  
  public void serialize(VipPrivilege object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // clickable and unlock are always written; each string field and rights_name is left out when
    // null.
    jsonGenerator.writeBooleanField("clickable", object.clickable);
    if (object.brief != null) {
      jsonGenerator.writeStringField("brief", object.brief);
    }
    if (object.briefIcon != null) {
      jsonGenerator.writeStringField("brief_icon", object.briefIcon);
    }
    if (object.unopenedIcon != null) {
      jsonGenerator.writeStringField("unopened_icon", object.unopenedIcon);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.briefRights != null) {
      jsonGenerator.writeStringField("brief_rights", object.briefRights);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeBooleanField("unlock", object.unlock);
    if (object.rightsName != null)
    {
      jsonGenerator.writeFieldName("rights_name");
      // true gives the nested value its own braces after the field name.
      stringWithLanMapper.serialize(object.rightsName, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
