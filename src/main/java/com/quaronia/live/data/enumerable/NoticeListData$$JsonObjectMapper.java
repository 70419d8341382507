/*
 * Maps NoticeListData to and from JSON. This mapper reads the "nextkey" string and the "notices"
 * array itself and passes every other field to the BaseRespData mapper. Array elements go through
 * the Notice.Pojo mapper, and on write the base mapper adds its fields into the same object after
 * notices.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class NoticeListData$$JsonObjectMapper extends JsonMapper<NoticeListData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<Notice.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.Pojo.class);

  @Override
  public NoticeListData parse(JsonParser jsonParser) throws IOException {
    NoticeListData instance = new NoticeListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped entirely and parse returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not read, so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // A JSON null here replaces the default "" with null, while an absent key keeps "".
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("notices".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Notice.Pojo> collection1 = new ArrayList<Notice.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Notice.Pojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.notices = collection1;
      } else {
        // A non-array value, such as null, sets notices to null.
        instance.notices = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(NoticeListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      // The default "" is non-null, so an untouched instance writes "nextkey":"".
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    java.util.List<Notice.Pojo> collection = object.notices;
    if (collection != null) {
      jsonGenerator.writeFieldName("notices");
      jsonGenerator.writeStartArray();
      for (Notice.Pojo pojo1 : collection) {
        // Null entries in the list are left out of the written array.
        if (pojo1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER.serialize(pojo1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the base fields inside this object rather than wrapping them in braces
    // of their own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
