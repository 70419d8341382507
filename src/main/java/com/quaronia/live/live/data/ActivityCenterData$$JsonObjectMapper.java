package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps ActivityCenterData to and from JSON. Fields this mapper doesn't own go to the BaseRespData
 * mapper, so inherited fields are read and written too.
 */
public final class ActivityCenterData$$JsonObjectMapper extends JsonMapper<ActivityCenterData> {
  public static final JsonMapper<ActivityCenterData.ItemData> COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_ITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityCenterData.ItemData.class);
  public static final JsonMapper<BaseRespData> BASE_RESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public ActivityCenterData parse(w22 jsonParser) throws IOException {
    ActivityCenterData instance = new ActivityCenterData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Only an object value yields an instance; any other value makes parse return null.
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
  public void parseField(ActivityCenterData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<ActivityCenterData.ItemData> collection1 = new ArrayList<ActivityCenterData.ItemData>();
        // An element that isn't an object comes back from the ItemData mapper as null and is still
        // added, so the list can hold null entries.
        while (jsonParser.M() != l32.END_ARRAY) {
          ActivityCenterData.ItemData mapped1 = COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_ITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.items = collection1;
      } else {
        // A "list" value that isn't an array sets items to null, not to an empty list.
        instance.items = null;
      }
    } else {
      BASE_RESP_DATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ActivityCenterData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    List<ActivityCenterData.ItemData> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.l("list");
      jsonGenerator.J();
      for (ActivityCenterData.ItemData lslistItem : lslist) {
        // Null entries are dropped on output, so a parsed list that held nulls comes back shorter.
        if (lslistItem != null) {
          COM_NICE_LIVE_LIVE_DATA_ACTIVITYCENTERDATA_ITEMDATA__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    // Passing false writes the inherited fields into this same object instead of a nested one.
    BASE_RESP_DATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
