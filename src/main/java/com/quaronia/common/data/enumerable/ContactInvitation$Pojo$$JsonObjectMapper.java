/*
 * Reads and writes ContactInvitation.Pojo as JSON using a Jackson streaming parser and generator.
 * parse requires an object, gives null for any other value, and hands each field's value to
 * parseField. serialize writes checked, first, id, last, middle, mobile and uid in that order.
 * Null strings are left out, and the numbers and the checked flag are always written.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Holds no state except the static converter, so one instance can be shared.
 */
public final class ContactInvitation$Pojo$$JsonObjectMapper extends JsonMapper<ContactInvitation.Pojo> {
  /**
   * Converts the "checked" value to and from a Boolean, which parseField then unboxes into the
   * primitive field.
   */
  public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();
  
  public ContactInvitation.Pojo parse(JsonParser jsonParser) throws IOException {
    ContactInvitation.Pojo instance = new ContactInvitation.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or a non-object value gives null. skipChildren steps over an array so that an
    // outer parse stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unknown field's nested object or array so that the next token read is a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  /**
   * Matches the exact key names. Any other key is ignored.
   */
  public void parseField(ContactInvitation.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // The converter's Boolean is unboxed into the primitive field.
      instance.checked = boolConverter.parse(jsonParser).booleanValue();
    } else if ("first".equals(fieldName)) {
      instance.first = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("last".equals(fieldName)) {
      instance.last = jsonParser.getValueAsString(null);
    } else if ("middle".equals(fieldName)) {
      instance.middle = jsonParser.getValueAsString(null);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    }
  }
  
  public void serialize(ContactInvitation.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing true makes the converter write the "checked" field name together with its value.
    boolConverter.serialize(object.checked, "checked", true, jsonGenerator);
    
    String str = object.first;
    if (str != null) {
      jsonGenerator.writeStringField("first", str);
    }
    
    // Both ids are always written, including 0.
    jsonGenerator.writeNumberField("id", object.id);
    
    String str2 = object.last;
    if (str2 != null) {
      jsonGenerator.writeStringField("last", str2);
    }
    
    String str3 = object.middle;
    if (str3 != null) {
      jsonGenerator.writeStringField("middle", str3);
    }
    
    String str4 = object.mobile;
    if (str4 != null) {
      jsonGenerator.writeStringField("mobile", str4);
    }
    
    // uid is always written, including 0. The object is then closed only if this call opened it.
    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
