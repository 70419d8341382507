/*
 * Reads and writes FacePropsData, a response whose list key holds an array of FacePropItem objects
 * beside the fields of BaseRespData. parse walks one object's keys, and parseField builds list
 * through the FacePropItem mapper and hands every other key to the parent mapper. serialize writes
 * list before the parent's fields, within the same object.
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

public final class FacePropsData$$JsonObjectMapper extends JsonMapper<FacePropsData> {
  private static final JsonMapper<FacePropItem> COM_NICE_LIVE_DATA_ENUMERABLE_FACEPROPITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(FacePropItem.class);
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public FacePropsData parse(JsonParser jsonParser) throws IOException {
    FacePropsData instance = new FacePropsData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null or non-object input gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, so the loop stays on key
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FacePropsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FacePropItem> list = new ArrayList<FacePropItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element is added as null, so [{"id":3}, null] yields two entries, the
          // second of them null.
          FacePropItem item = COM_NICE_LIVE_DATA_ENUMERABLE_FACEPROPITEM__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.list = list;
      } else {
        // JSON null or a non-array value clears list.
        instance.list = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FacePropsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.list != null) {
      List<FacePropItem> items = object.list;
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (FacePropItem item : items) {
        // Null items are skipped on output.
        if (item != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_FACEPROPITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false writes the parent's fields into this object without opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
