package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Reads and writes the nested tag_info object the same way the Brand.Pojo mapper does.
 */
public final class Brand$TagInfoPojo$$JsonObjectMapper extends JsonMapper<Brand.TagInfoPojo> {
  public static final Brand.PoiTypeConverter typeConverter = new Brand.PoiTypeConverter();
  
  /**
   * Returns null unless the input is a JSON object; keys other than id, name and type are ignored.
   */
  public Brand.TagInfoPojo parse(w22 jsonParser) throws IOException {
    Brand.TagInfoPojo instance = new Brand.TagInfoPojo();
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
  
  public void parseField(Brand.TagInfoPojo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      // Unknown type strings become null here rather than throwing.
      instance.type = typeConverter.parse(jsonParser);
    }
  }
  
  public void serialize(Brand.TagInfoPojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // id is always written, so an absent id comes back as 0.
    jsonGenerator.E("id", object.id);
    
    String str = object.name;
    if (str != null) {
      jsonGenerator.M("name", str);
    }
    
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
