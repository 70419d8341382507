/*
 * Converts VipRecordData to and from JSON with Jackson's streaming API. parse visits each key and
 * parseField reads list as an array of VipRecordItem objects through that class's mapper, accepts
 * either nextkey or next for nextKey, and forwards every other key to the BaseRespData mapper so
 * inherited fields land on the same instance. serialize writes the list, then nextkey, then the
 * base fields inside the same object.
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

public final class VipRecordData$$JsonObjectMapper
  extends JsonMapper<VipRecordData> {
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Reads and writes each element of the list array.
   */
  public static final JsonMapper<VipRecordItem> itemMapper = LoganSquare.mapperFor(VipRecordItem.class);
  
  public VipRecordData parse(JsonParser jsonParser) throws IOException {
    VipRecordData instance = new VipRecordData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String str = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, str, jsonParser);
      // Moves past any unread object or array so the next loop step reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  public void parseField(VipRecordData instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("list".equals(fieldName))
    {
      // Only a real array builds a list; "list": null gives null, and "list": {} also gives null,
      // after which parse's skipChildren steps over the object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<VipRecordItem> list = new ArrayList<>();
        // Each itemMapper.parse call starts on an element's first token and must leave the parser
        // on its last, so that nextToken reaches the next element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(itemMapper.parse(jsonParser));
        }
        instance.list = list;
        return;
      }
      instance.list = null;
      return;
    }
    // Both key names fill the same field, and the later one in the object wins:
    // {"next":"a","nextkey":"b"} leaves nextKey as "b".
    if (("nextkey".equals(fieldName)) || ("next".equals(fieldName)))
    {
      instance.nextKey = jsonParser.getValueAsString(null);
      return;
    }
    baseRespMapper.parseField(instance, fieldName, jsonParser);
  }
  
  public void serialize(VipRecordData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.list != null)
    {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      Iterator<VipRecordItem> iterator = object.list.iterator();
      while (iterator.hasNext())
      {
        VipRecordItem item = iterator.next();
        // Null entries are dropped instead of being written as JSON null, so a list [a, null] is
        // written as a one-element array.
        if (item != null) {
          itemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      // Written under nextkey even when it was read from next.
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
