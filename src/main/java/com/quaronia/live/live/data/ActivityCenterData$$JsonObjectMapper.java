/*
 * Converts ActivityCenterData to and from JSON with streaming Jackson tokens. It handles its own
 * "list" array and passes every other field to the BaseRespData mapper. parse walks the object's
 * fields and hands each one to parseField. Elements of the list go through the ItemData mapper,
 * which in turn uses the InnerItem mapper. serialize writes the list first and then lets the base
 * mapper add its fields to the same JSON object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ActivityCenterData$$JsonObjectMapper extends JsonMapper<ActivityCenterData> {
  public static final JsonMapper<ActivityCenterData.ItemData> COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_ITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityCenterData.ItemData.class);
  public static final JsonMapper<BaseRespData> BASE_RESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public ActivityCenterData parse(JsonParser jsonParser) throws IOException {
    ActivityCenterData instance = new ActivityCenterData();
    // A fresh parser has no current token yet, so one is read first. A parser that an outer mapper
    // has already placed on an object keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a string, is skipped and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the start of an object or array that no
      // branch consumed. skipChildren jumps to its end, so the next nextToken lands on the
      // following field name; scalars are left as they are.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityCenterData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityCenterData.ItemData> collection1 = new ArrayList<ActivityCenterData.ItemData>();
        // Each element is parsed in turn. An element that is not an object comes back null and is
        // still added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ActivityCenterData.ItemData mapped1 = COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_ITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.items = collection1;
      } else {
        // A "list" value that is not an array, such as JSON null, sets items to null.
        instance.items = null;
      }
    } else {
      // Names not matched here go to the base class mapper, so inherited response fields are
      // filled on this same instance.
      BASE_RESP_DATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ActivityCenterData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ActivityCenterData.ItemData> lslist = object.items;
    // A null list writes no "list" key at all, while an empty list writes "list":[]. Null elements
    // are left out of the array.
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ActivityCenterData.ItemData lslistItem : lslist) {
        if (lslistItem != null) {
          COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_ITEMDATA__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the base fields go into this object instead of a nested one.
    BASE_RESP_DATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
