/*
 * Reads and writes Brand.TagInfoPojo as JSON, handling id, name and type. It uses the same parse
 * loop as the Brand.Pojo mapper and converts type through PoiTypeConverter.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Brand$TagInfoPojo$$JsonObjectMapper extends JsonMapper<Brand.TagInfoPojo> {
  /**
   * A separate converter instance from the one in the Pojo mapper. The converter holds no state,
   * so sharing one would behave the same.
   */
  public static final Brand.PoiTypeConverter typeConverter = new Brand.PoiTypeConverter();
  
  public Brand.TagInfoPojo parse(JsonParser jsonParser) throws IOException {
    Brand.TagInfoPojo instance = new Brand.TagInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A tag_info that is not an object gives null, and Brand.Pojo.tagInfo is then null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the object or array value of an unknown field so that the loop stays on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  /**
   * Any other field name is ignored.
   */
  public void parseField(Brand.TagInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = typeConverter.parse(jsonParser);
    }
  }
  
  public void serialize(Brand.TagInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is always written, 0 included. name is written only when it is non-null, and type goes
    // through the converter.
    jsonGenerator.writeNumberField("id", object.id);
    
    String str = object.name;
    if (str != null) {
      jsonGenerator.writeStringField("name", str);
    }
    
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
