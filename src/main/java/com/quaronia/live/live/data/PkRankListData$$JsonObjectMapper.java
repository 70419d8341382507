package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class PkRankListData$$JsonObjectMapper extends JsonMapper<PkRankListData> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<GiftBillItem> giftBillItemMapper = LoganSquare.mapperFor(GiftBillItem.class);

  @Override
  public PkRankListData parse(JsonParser p) throws IOException {
    PkRankListData obj = new PkRankListData();
    if (p.l() == null) {
      p.M();
    }
    // Input that is not a JSON object gives null, not an empty instance.
    if (p.l() != JsonToken.START_OBJECT) {
      p.N();
      return null;
    }
    while (p.M() != JsonToken.END_OBJECT) {
      String fieldName = p.g();
      p.M();
      parseField(obj, fieldName, p);
      p.N();
    }
    return obj;
  }

  @Override
  public void parseField(PkRankListData obj, String fieldName, JsonParser p) throws IOException {
    // Any key not matched here is passed to the BaseRespData mapper, so base fields land in this
    // same object.
    if ("is_hidden".equals(fieldName)) {
      obj.hidden = p.B();
    } else if ("list".equals(fieldName)) {
      // A list value that is not an array, such as JSON null, sets giftList to null rather than to
      // an empty list.
      if (p.l() == JsonToken.START_ARRAY) {
        List<GiftBillItem> collection = new ArrayList<GiftBillItem>();
        while (p.M() != JsonToken.END_ARRAY) {
          collection.add(giftBillItemMapper.parse(p));
        }
        obj.setGiftList(collection);
      } else {
        obj.setGiftList(null);
      }
    } else if ("live_income".equals(fieldName)) {
      obj.setLiveIncome(p.K(null));
    } else {
      baseRespDataMapper.parseField(obj, fieldName, p);
    }
  }

  @Override
  public void serialize(PkRankListData obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.K();
    }

    // is_hidden is always written, even when it is false.
    generator.e("is_hidden", obj.hidden);

    // A null list leaves the key out. Null items are skipped, so a round trip can return fewer
    // items than went in.
    List<GiftBillItem> lists = obj.getGiftList();
    if (lists != null) {
      generator.l("list");
      generator.J();
      for (GiftBillItem item : lists) {
        if (item != null) {
          giftBillItemMapper.serialize(item, generator, true);
        }
      }
      generator.f();
    }

    if (obj.getLiveIncome() != null) {
      generator.M("live_income", obj.getLiveIncome());
    }

    // writeStartAndEnd is false here, so base fields are written into the same object. This call
    // must stay before the closing block.
    baseRespDataMapper.serialize(obj, generator, false);

    if (writeStartAndEnd) {
      generator.g();
    }
  }
}
