package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class NoticeListData$$JsonObjectMapper extends JsonMapper<NoticeListData> {
  /**
   * Field names other than "nextkey" and "notices" are handed to the BaseRespData mapper.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<Notice.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.Pojo.class);

  @Override
  public NoticeListData parse(w22 jsonParser) throws IOException {
    NoticeListData instance = new NoticeListData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that does not sit on START_OBJECT yields null instead of an instance.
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
  public void parseField(NoticeListData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.K(null);
    } else if ("notices".equals(fieldName)) {
      // A "notices" value that is not an array sets the list to null. An empty array gives an
      // empty list.
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<Notice.Pojo> collection1 = new ArrayList<Notice.Pojo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          // Each element is added as the Notice.Pojo mapper returns it.
          Notice.Pojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.notices = collection1;
      } else {
        instance.notices = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(NoticeListData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // nextKey is written first, then "notices", then the base fields, all in one object.
    if (object.nextKey != null) {
      jsonGenerator.M("nextkey", object.nextKey);
    }
    java.util.List<Notice.Pojo> collection = object.notices;
    if (collection != null) {
      jsonGenerator.l("notices");
      jsonGenerator.J();
      for (Notice.Pojo pojo1 : collection) {
        // Null notices are skipped, so the written array can be shorter than the list.
        if (pojo1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER.serialize(pojo1, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    // false stops the base mapper from opening or closing a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
