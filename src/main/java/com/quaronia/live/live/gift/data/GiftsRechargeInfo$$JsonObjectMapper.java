package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Both gift lists share one gift mapper. Each mapper is looked up once and reused for every call.
 */
public final class GiftsRechargeInfo$$JsonObjectMapper extends JsonMapper<GiftsRechargeInfo> {
	public static final JsonMapper<LiveGiftInfo> LIVE_GIFT_INFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);
	public static final JsonMapper<VirCoinInfo> VIR_COIN_INFO_MAPPER = LoganSquare.mapperFor(VirCoinInfo.class);

  @Override
  public GiftsRechargeInfo parse(JsonParser jsonParser) throws IOException {
    GiftsRechargeInfo instance = new GiftsRechargeInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(GiftsRechargeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recharge_goods_list".equals(fieldName)) {
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<VirCoinInfo> collection1 = new ArrayList<VirCoinInfo>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          // A non-object element parses to null and is still added to the list.
          collection1.add(VIR_COIN_INFO_MAPPER.parse(jsonParser));
        }
        instance.rechargeGoodsList = collection1;
      } else {
        instance.rechargeGoodsList = null;
      }
    } else if ("coin_url".equals(fieldName)) {
      instance.coinUrl = jsonParser.K(null);
    } else if ("gift_list".equals(fieldName)) {
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<LiveGiftInfo> collection1 = new ArrayList<LiveGiftInfo>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          // The same mapper and loop as graffiti_list, so both lists accept identical element
          // shapes.
          collection1.add(LIVE_GIFT_INFO_MAPPER.parse(jsonParser));
        }
        instance.giftList = collection1;
      } else {
        instance.giftList = null;
      }
    } else if ("graffiti_list".equals(fieldName)) {
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<LiveGiftInfo> collection1 = new ArrayList<LiveGiftInfo>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          collection1.add(LIVE_GIFT_INFO_MAPPER.parse(jsonParser));
        }
        instance.graffitiList = collection1;
      } else {
        instance.graffitiList = null;
      }
    } else if ("graffiti_num_max".equals(fieldName)) {
      instance.graffitiNumMax = jsonParser.G();
    } else if ("graffiti_num_min".equals(fieldName)) {
      instance.graffitiNumMin = jsonParser.G();
    } else if ("graffiti_send_switch".equals(fieldName)) {
      instance.graffitiSendSwitch = jsonParser.G();
    }
  }

  @Override
  public void serialize(GiftsRechargeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    List<VirCoinInfo> lslist = object.rechargeGoodsList;
    if (lslist != null) {
        jsonGenerator.l("recharge_goods_list");
        jsonGenerator.J();

        for (VirCoinInfo lsElement : lslist) {
            // Null elements are skipped, so a list read with nulls is written back shorter.
            if (lsElement != null) {
                VIR_COIN_INFO_MAPPER.serialize(lsElement, jsonGenerator, true);
            }
        }
        jsonGenerator.f();
    }

    if (object.coinUrl != null) {
      jsonGenerator.M("coin_url", object.coinUrl);
    }
    List<LiveGiftInfo> lslist1 = object.giftList;
    if (lslist1 != null) {
        jsonGenerator.l("gift_list");
        jsonGenerator.J();

        for (LiveGiftInfo lsElement : lslist1) {
            if (lsElement != null) {
                LIVE_GIFT_INFO_MAPPER.serialize(lsElement, jsonGenerator, true);
            }
        }
        jsonGenerator.f();
    }

    List<LiveGiftInfo> lslist2 = object.graffitiList;
    if (lslist2 != null) {
        jsonGenerator.l("graffiti_list");
        jsonGenerator.J();

        for (LiveGiftInfo lsElement : lslist2) {
            if (lsElement != null) {
                LIVE_GIFT_INFO_MAPPER.serialize(lsElement, jsonGenerator, true);
            }
        }
        jsonGenerator.f();
    }

    // These have no null state, so a graffiti switch of 0 is indistinguishable from a missing key
    // after a round trip.
    jsonGenerator.C("graffiti_num_max", object.graffitiNumMax);
    jsonGenerator.C("graffiti_num_min", object.graffitiNumMin);
    jsonGenerator.C("graffiti_send_switch", object.graffitiSendSwitch);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
