/*
 * Maps ActivityCenterData.ItemData, a titled group holding a list of InnerItem entries, to and
 * from JSON. parseField builds the "list" array by calling the InnerItem mapper once per element,
 * and it reads "title" as text; other names are skipped. serialize does the reverse, writing
 * "list" before "title" and each element as a full object. The ActivityCenterData mapper calls
 * this one for every element of its own list.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ActivityCenterData$ItemData$$JsonObjectMapper extends JsonMapper<ActivityCenterData.ItemData> {
  /**
   * The InnerItem mapper is fetched once, when this class is loaded.
   */
  public static final JsonMapper<ActivityCenterData.InnerItem> COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_INNERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityCenterData.InnerItem.class);

  @Override
  public ActivityCenterData.ItemData parse(JsonParser jsonParser) throws IOException {
    ActivityCenterData.ItemData instance = new ActivityCenterData.ItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object; the calling mapper still appends that null.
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
  public void parseField(ActivityCenterData.ItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityCenterData.InnerItem> collection1 = new ArrayList<ActivityCenterData.InnerItem>();
        // Each nested parse leaves the parser on the element's END_OBJECT, so nextToken moves on
        // to the next element. For [] the loop body never runs and items becomes an empty list,
        // not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ActivityCenterData.InnerItem mapped1 = COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_INNERITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.items = collection1;
      } else {
        // A null or any other non-array value sets items to null.
        instance.items = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ActivityCenterData.ItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ActivityCenterData.InnerItem> lslist = object.items;
    // A null list omits the "list" key, and an empty list writes "list":[]. Null entries are
    // skipped.
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ActivityCenterData.InnerItem lslistItem : lslist) {
        if (lslistItem != null) {
          COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_INNERITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
