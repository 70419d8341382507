/*
 * Converts VipSettingData to and from JSON with Jackson's streaming API. parseField reads the list
 * key as an array of VipSettingItem objects through that class's mapper and forwards any other key
 * to the BaseRespData mapper. serialize writes the list, leaving out null entries, and then lets
 * the base mapper add its fields inside the same object.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VipSettingData$$JsonObjectMapper
  extends JsonMapper<VipSettingData> {
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Mapper for the nested VipSettingItem class; it returns null for an array element that is not
   * an object, and that null is still added to the list.
   */
  public static final JsonMapper<VipSettingData.VipSettingItem> itemMapper = LoganSquare.mapperFor(VipSettingData.VipSettingItem.class);
  
  public VipSettingData parse(JsonParser jsonParser) throws IOException {
    VipSettingData instance = new VipSettingData();
    // Advances onto the first token when the parser has not been started.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
      // Skips an object or array value left unread so the next pass starts at a field name.
      jsonParser.skipChildren();
    }
  }
  
  public void parseField(VipSettingData instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("list".equals(fieldName))
    {
      // Only a real array builds a list; for null or any other value the field is set to null, and
      // parse's skipChildren steps over an object given instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<VipSettingData.VipSettingItem> list = new ArrayList<>();
        for (;;)
        {
          // The list is stored only once END_ARRAY is reached. Example: [{"id":"1"}, null] yields
          // two entries, the second null, because the item mapper returns null for a non-object.
          if (jsonParser.nextToken() == JsonToken.END_ARRAY) {
            instance.list = list;
            return;
          }
          list.add(itemMapper.parse(jsonParser));
        }
      }
      instance.list = null;
      return;
    }
    baseRespMapper.parseField(instance, fieldName, jsonParser);
  }
  
  public void serialize(VipSettingData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.list != null)
    {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      Iterator<VipSettingData.VipSettingItem> iterator = object.list.iterator();
      while (iterator.hasNext())
      {
        VipSettingData.VipSettingItem item = iterator.next();
        // Null entries are skipped, so the two-entry list above is written back as a one-element
        // array.
        if (item != null) {
          itemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
