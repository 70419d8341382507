/*
 * Converts VipRuleData to and from JSON with Jackson's streaming API. parseField sends the content
 * key to the StringWithLan mapper and every other key to the BaseRespData mapper, so inherited
 * fields are filled on the same instance. serialize writes content first and then lets the base
 * mapper add its fields inside the same object.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VipRuleData$$JsonObjectMapper
  extends JsonMapper<VipRuleData> {
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);
  
  public VipRuleData parse(JsonParser jsonParser) throws IOException {
    VipRuleData instance = new VipRuleData();
    // Advances onto the first token when parsing starts from a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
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
      // Steps over an object or array value left unread so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
  }
  
  public void parseField(VipRuleData instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("content".equals(fieldName))
    {
      instance.content = stringWithLanMapper.parse(jsonParser);
      return;
    }
    baseRespMapper.parseField(instance, fieldName, jsonParser);
  }
  
  public void serialize(VipRuleData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null content leaves the key out rather than writing JSON null.
    if (object.content != null)
    {
      jsonGenerator.writeFieldName("content");
      stringWithLanMapper.serialize(object.content, jsonGenerator, true);
    }
    // Passing false appends the base fields into the object already opened above.
    baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
