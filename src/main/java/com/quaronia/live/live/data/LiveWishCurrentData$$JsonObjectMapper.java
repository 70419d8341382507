package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveWishCurrentData$$JsonObjectMapper extends JsonMapper<LiveWishCurrentData> {
  /**
   * Parsing and serializing both go through the BaseRespData mapper, so base keys are read and
   * written by one place.
   */
  public static final JsonMapper<com.quaronia.common.http.model.BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(com.quaronia.common.http.model.BaseRespData.class);
  public static final JsonMapper<com.quaronia.live.live.data.LiveWishCurrentData.Contributor> contributorMapper = LoganSquare.mapperFor(com.quaronia.live.live.data.LiveWishCurrentData.Contributor.class);
  public static final JsonMapper<com.quaronia.live.live.gift.data.LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(com.quaronia.live.live.gift.data.LiveGiftInfo.class);

  @Override
  public LiveWishCurrentData parse(w22 jsonParser) throws IOException {
    com.quaronia.live.live.data.LiveWishCurrentData instance = new com.quaronia.live.live.data.LiveWishCurrentData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Repeats until END_OBJECT. Each pass hands one field name to parseField, so key order in the
    // input does not matter.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishCurrentData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("anchor_name".equals(fieldName)) {
      instance.anchorName = jsonParser.K(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.K(null);
    } else if ("user_wish_send_gift_top".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves the list null rather than
      // empty.
      if (jsonParser.l() == l32.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.data.LiveWishCurrentData.Contributor> collection1 = new java.util.ArrayList<com.quaronia.live.live.data.LiveWishCurrentData.Contributor>();
        while (jsonParser.M() != l32.END_ARRAY) {
          com.quaronia.live.live.data.LiveWishCurrentData.Contributor mapped1 = contributorMapper.parse(jsonParser);
          // The element mapper returns null for non-object entries, and that null is still added,
          // so the list may hold null entries.
          collection1.add(mapped1);
        }
        instance.userWishSendGiftTop = collection1;
      } else {
        instance.userWishSendGiftTop = null;
      }
    } else if ("send_gift_people".equals(fieldName)) {
      // A missing key leaves the default of 0.
      instance.sendGiftPeople = jsonParser.G();
    } else if ("is_allow_editing".equals(fieldName)) {
      instance.allowEditing = jsonParser.B();
    } else if ("wish_gift_tasks".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo> collection1 = new java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          com.quaronia.live.live.gift.data.LiveGiftInfo mapped1 = liveGiftInfoMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.wishGiftTasks = collection1;
      } else {
        instance.wishGiftTasks = null;
      }
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    } else {
      // Every unmatched key is passed to BaseRespData, which decides whether to keep it.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveWishCurrentData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.anchorName != null) {
      jsonGenerator.M("anchor_name", object.anchorName);
    }
    if (object.tips != null) {
      jsonGenerator.M("tips", object.tips);
    }
    java.util.List<com.quaronia.live.live.data.LiveWishCurrentData.Contributor> lslist = object.userWishSendGiftTop;
    if (lslist != null) {
      jsonGenerator.l("user_wish_send_gift_top");
      jsonGenerator.J();
      for (com.quaronia.live.live.data.LiveWishCurrentData.Contributor lslistElement : lslist) {
        // Null entries are skipped, so a parsed list that held nulls is written out shorter.
        if (lslistElement != null) {
          contributorMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    jsonGenerator.C("send_gift_people", object.sendGiftPeople);
    jsonGenerator.e("is_allow_editing", object.allowEditing);
    java.util.List<com.quaronia.live.live.gift.data.LiveGiftInfo> lslist1 = object.wishGiftTasks;
    if (lslist1 != null) {
      jsonGenerator.l("wish_gift_tasks");
      jsonGenerator.J();
      for (com.quaronia.live.live.gift.data.LiveGiftInfo lslist1Element : lslist1) {
        if (lslist1Element != null) {
          liveGiftInfoMapper.serialize(lslist1Element, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.desc != null) {
      jsonGenerator.M("desc", object.desc);
    }
    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }
    // Passes false so the base fields go into this same object and do not open a new one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
