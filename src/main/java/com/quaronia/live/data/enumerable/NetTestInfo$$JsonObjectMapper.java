package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class NetTestInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo> {
  /**
   * Field names other than "data" are handed to the BaseResponsePojo mapper, which reads and
   * writes the inherited fields.
   */
  private static final JsonMapper<com.quaronia.common.data.jsonpojo.BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(com.quaronia.common.data.jsonpojo.BaseResponsePojo.class);
  private static final JsonMapper<NetTestInfo.NetTestItemInfo> COM_NICE_LIVE_DATA_ENUMERABLE_NETTESTINFO_NETTESTITEMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NetTestInfo.NetTestItemInfo.class);

  @Override
  public NetTestInfo parse(w22 jsonParser) throws IOException {
    NetTestInfo instance = new NetTestInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that does not sit on START_OBJECT yields null instead of an empty instance.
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
  public void parseField(NetTestInfo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A "data" value that is not an array sets the list to null. An empty array gives an empty
      // list.
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<NetTestInfo.NetTestItemInfo> collection1 = new ArrayList<NetTestInfo.NetTestItemInfo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          NetTestInfo.NetTestItemInfo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_NETTESTINFO_NETTESTITEMINFO__JSONOBJECTMAPPER.parse(jsonParser);
          // The item mapper returns null for an element that is not an object, and that null is
          // still added to the list.
          collection1.add(item1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NetTestInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    java.util.List<NetTestInfo.NetTestItemInfo> collection = object.data;
    if (collection != null) {
      jsonGenerator.l("data");
      jsonGenerator.J();
      for (NetTestInfo.NetTestItemInfo netTestItemInfoPojo1 : collection) {
        // Null items are skipped on write, so a list holding nulls comes back shorter when read
        // again.
        if (netTestItemInfoPojo1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_NETTESTINFO_NETTESTITEMINFO__JSONOBJECTMAPPER.serialize(netTestItemInfoPojo1, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    // Base fields are written into the same object after "data". Passing false keeps the parent
    // from adding its own object start and end.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
