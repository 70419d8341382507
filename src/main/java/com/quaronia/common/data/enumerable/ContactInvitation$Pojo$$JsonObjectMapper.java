package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class ContactInvitation$Pojo$$JsonObjectMapper extends JsonMapper<ContactInvitation.Pojo> {
  public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();
  
  /**
   * Returns null unless the input is a JSON object; keys other than the seven Pojo keys are
   * ignored, and their fields keep their defaults.
   */
  public ContactInvitation.Pojo parse(w22 jsonParser) throws IOException {
    ContactInvitation.Pojo instance = new ContactInvitation.Pojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }
  
  public void parseField(ContactInvitation.Pojo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      instance.checked = boolConverter.parse(jsonParser).booleanValue();
    } else if ("first".equals(fieldName)) {
      instance.first = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("last".equals(fieldName)) {
      instance.last = jsonParser.K(null);
    } else if ("middle".equals(fieldName)) {
      instance.middle = jsonParser.K(null);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.K(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.I();
    }
  }
  
  /**
   * Keys are written in alphabetical order. first, last, middle and mobile are left out when null,
   * while checked, id and uid are always written, so an absent id or uid is written back as 0.
   */
  public void serialize(ContactInvitation.Pojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    boolConverter.serialize(object.checked, "checked", true, jsonGenerator);
    
    String str = object.first;
    if (str != null) {
      jsonGenerator.M("first", str);
    }
    
    jsonGenerator.E("id", object.id);
    
    String str2 = object.last;
    if (str2 != null) {
      jsonGenerator.M("last", str2);
    }
    
    String str3 = object.middle;
    if (str3 != null) {
      jsonGenerator.M("middle", str3);
    }
    
    String str4 = object.mobile;
    if (str4 != null) {
      jsonGenerator.M("mobile", str4);
    }
    
    jsonGenerator.E("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
