/*
 * Converts a CheckInRecordData page of check-in records to and from JSON. parse steps through the
 * top-level object and hands each key to parseField. parseField builds the record list through the
 * item mapper, reads the paging key and the title, and forwards other keys to the BaseRespData
 * mapper. serialize writes the list, the paging key and the title when they are set, then the
 * inherited fields into the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInRecordData$$JsonObjectMapper extends JsonMapper<CheckInRecordData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);
  /**
   * Parses and writes each element of the list.
   */
  private static final JsonMapper<CheckInRecordData.CheckInRecordItem> checkInRecordItemMapper = LoganSquare.mapperFor(CheckInRecordData.CheckInRecordItem.class);

  @Override
  public CheckInRecordData parse(JsonParser jsonParser) throws IOException {
    CheckInRecordData instance = new CheckInRecordData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInRecordData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A list value that is not an array, including JSON null, sets list to null rather than to
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CheckInRecordData.CheckInRecordItem> collection = new ArrayList<CheckInRecordData.CheckInRecordItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // nextToken has moved onto the element's first token. An element that is not an object
          // parses to null and is still added, so [{...}, 5] gives a list of two whose second
          // entry is null.
          CheckInRecordData.CheckInRecordItem item = checkInRecordItemMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      // Both key names fill the same field. getValueAsString(null) turns JSON null into null and a
      // number into its text, so 20 becomes "20".
      instance.next = jsonParser.getValueAsString(null);
    } else if ("sign_detail_title".equals(fieldName)) {
      instance.title = stringWithLanMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckInRecordData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CheckInRecordData.CheckInRecordItem> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CheckInRecordData.CheckInRecordItem lslistElement : lslist) {
        // Null entries are dropped on output, so the [{...}, 5] list above is written back with
        // one element.
        if (lslistElement != null) {
          checkInRecordItemMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String nextkey = object.next;
    if (nextkey != null) {
      // Always written under nextkey, whichever of the two names it was read from.
      jsonGenerator.writeStringField("nextkey", nextkey);
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("sign_detail_title");
      stringWithLanMapper.serialize(object.title, jsonGenerator, true);
    }
    // Passing false keeps the inherited keys inside the object this method opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
