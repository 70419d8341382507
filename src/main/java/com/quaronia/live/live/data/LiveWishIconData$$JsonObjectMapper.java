package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveWishIconData$$JsonObjectMapper extends JsonMapper<LiveWishIconData> {
  public static final JsonMapper<com.quaronia.live.live.gift.data.LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(com.quaronia.live.live.gift.data.LiveGiftInfo.class);

  @Override
  public LiveWishIconData parse(w22 jsonParser) throws IOException {
    com.quaronia.live.live.data.LiveWishIconData instance = new com.quaronia.live.live.data.LiveWishIconData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(LiveWishIconData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("wish_gift_task".equals(fieldName)) {
      // A non-array value leaves wishGiftTask null rather than empty.
      if (jsonParser.l() == l32.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo> collection1 = new java.util.ArrayList<com.quaronia.live.live.gift.data.LiveGiftInfo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          com.quaronia.live.live.gift.data.LiveGiftInfo mapped1 = liveGiftInfoMapper.parse(jsonParser);
          // Non-object entries become null elements in the list.
          collection1.add(mapped1);
        }
        instance.wishGiftTask = collection1;
      } else {
        instance.wishGiftTask = null;
      }
    } else if ("is_finish".equals(fieldName)) {
      instance.finished = jsonParser.B();
    } else if ("is_close".equals(fieldName)) {
      instance.closed = jsonParser.B();
    }
  }

  @Override
  public void serialize(LiveWishIconData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    java.util.List<com.quaronia.live.live.gift.data.LiveGiftInfo> lslist = object.wishGiftTask;
    if (lslist != null) {
      jsonGenerator.l("wish_gift_task");
      jsonGenerator.J();
      for (com.quaronia.live.live.gift.data.LiveGiftInfo lslistElement : lslist) {
        if (lslistElement != null) {
          liveGiftInfoMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    jsonGenerator.e("is_finish", object.finished);
    jsonGenerator.e("is_close", object.closed);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
