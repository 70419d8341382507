package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps ItemData, whose "list" holds InnerItem entries.
 */
public final class ActivityCenterData$ItemData$$JsonObjectMapper extends JsonMapper<ActivityCenterData.ItemData> {
  public static final JsonMapper<ActivityCenterData.InnerItem> COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_INNERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityCenterData.InnerItem.class);

  @Override
  public ActivityCenterData.ItemData parse(w22 jsonParser) throws IOException {
    ActivityCenterData.ItemData instance = new ActivityCenterData.ItemData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Only an object value yields an instance, so a non-object element in the parent list becomes
    // null there.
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

  @Override
  public void parseField(ActivityCenterData.ItemData instance, String fieldName, w22 jsonParser) throws IOException {
    // Only "list" and "title" are read; any other key is ignored.
    if ("list".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<ActivityCenterData.InnerItem> collection1 = new ArrayList<ActivityCenterData.InnerItem>();
        // An element that isn't an object parses to null and is still kept in the list.
        while (jsonParser.M() != l32.END_ARRAY) {
          ActivityCenterData.InnerItem mapped1 = COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_INNERITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.items = collection1;
      } else {
        // A "list" that isn't an array leaves items null rather than empty.
        instance.items = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(ActivityCenterData.ItemData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // A null list leaves out the "list" key entirely, while an empty list still writes it.
    List<ActivityCenterData.InnerItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.l("list");
      jsonGenerator.J();
      for (ActivityCenterData.InnerItem lslistItem : lslist) {
        // Null entries are skipped, and each InnerItem is written as its own wrapped object.
        if (lslistItem != null) {
          COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_INNERITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
