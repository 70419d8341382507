/*
 * Converts GiftsRechargeInfo to and from JSON. It combines a coin url, three graffiti integers and
 * three lists whose elements are handled by the VirCoinInfo and LiveGiftInfo mappers. parse steps
 * onto the object and sends each field to parseField, which reads list fields element by element
 * through the shared mappers; gift_list and graffiti_list both use the same LiveGiftInfo mapper.
 * serialize writes recharge_goods_list, coin_url, gift_list, graffiti_list and then the integers,
 * leaving out null lists and strings.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftsRechargeInfo$$JsonObjectMapper extends JsonMapper<GiftsRechargeInfo> {
	/**
	 * Element mappers are fetched once from LoganSquare at class load and reused for every list in
	 * both directions. LIVE_GIFT_INFO_MAPPER serves both gift lists.
	 */
	public static final JsonMapper<LiveGiftInfo> LIVE_GIFT_INFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);
	public static final JsonMapper<VirCoinInfo> VIR_COIN_INFO_MAPPER = LoganSquare.mapperFor(VirCoinInfo.class);

  @Override
  public GiftsRechargeInfo parse(JsonParser jsonParser) throws IOException {
    GiftsRechargeInfo instance = new GiftsRechargeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null, not an empty info object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested value so the loop resumes at the next field. After a parsed list
      // the parser sits on END_ARRAY, and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftsRechargeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every list key follows the same rule. A JSON array becomes a new ArrayList in element order,
    // and an empty array becomes an empty list. Any other value, including null, sets the field to
    // null.
    if ("recharge_goods_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VirCoinInfo> collection1 = new ArrayList<VirCoinInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each nextToken lands on an element's first token. A non-object element is skipped by
          // the element mapper and stored as null.
          collection1.add(VIR_COIN_INFO_MAPPER.parse(jsonParser));
        }
        instance.rechargeGoodsList = collection1;
      } else {
        instance.rechargeGoodsList = null;
      }
    } else if ("coin_url".equals(fieldName)) {
      instance.coinUrl = jsonParser.getValueAsString(null);
    } else if ("gift_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveGiftInfo> collection1 = new ArrayList<LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(LIVE_GIFT_INFO_MAPPER.parse(jsonParser));
        }
        instance.giftList = collection1;
      } else {
        instance.giftList = null;
      }
    } else if ("graffiti_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveGiftInfo> collection1 = new ArrayList<LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(LIVE_GIFT_INFO_MAPPER.parse(jsonParser));
        }
        instance.graffitiList = collection1;
      } else {
        instance.graffitiList = null;
      }
    } else if ("graffiti_num_max".equals(fieldName)) {
      // The integers use getValueAsInt: null or non-numeric values give 0, numeric strings are
      // parsed, and fractions are truncated.
      instance.graffitiNumMax = jsonParser.getValueAsInt();
    } else if ("graffiti_num_min".equals(fieldName)) {
      instance.graffitiNumMin = jsonParser.getValueAsInt();
    } else if ("graffiti_send_switch".equals(fieldName)) {
      instance.graffitiSendSwitch = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GiftsRechargeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False means the caller has opened the enclosing object and will close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<VirCoinInfo> lslist = object.rechargeGoodsList;
    // A null list omits its key entirely. Null elements inside a non-null list are dropped, so [a,
    // null] is written as a one-element array, and the same holds for the two lists below.
    if (lslist != null) {
        jsonGenerator.writeFieldName("recharge_goods_list");
        jsonGenerator.writeStartArray();

        for (VirCoinInfo lsElement : lslist) {
            if (lsElement != null) {
                VIR_COIN_INFO_MAPPER.serialize(lsElement, jsonGenerator, true);
            }
        }
        jsonGenerator.writeEndArray();
    }

    if (object.coinUrl != null) {
      jsonGenerator.writeStringField("coin_url", object.coinUrl);
    }
    List<LiveGiftInfo> lslist1 = object.giftList;
    if (lslist1 != null) {
        jsonGenerator.writeFieldName("gift_list");
        jsonGenerator.writeStartArray();

        for (LiveGiftInfo lsElement : lslist1) {
            if (lsElement != null) {
                LIVE_GIFT_INFO_MAPPER.serialize(lsElement, jsonGenerator, true);
            }
        }
        jsonGenerator.writeEndArray();
    }

    List<LiveGiftInfo> lslist2 = object.graffitiList;
    if (lslist2 != null) {
        jsonGenerator.writeFieldName("graffiti_list");
        jsonGenerator.writeStartArray();

        for (LiveGiftInfo lsElement : lslist2) {
            if (lsElement != null) {
                LIVE_GIFT_INFO_MAPPER.serialize(lsElement, jsonGenerator, true);
            }
        }
        jsonGenerator.writeEndArray();
    }

    // The three integers are always written, so a value missing on input, and therefore read as 0,
    // comes back out as an explicit 0.
    jsonGenerator.writeNumberField("graffiti_num_max", object.graffitiNumMax);
    jsonGenerator.writeNumberField("graffiti_num_min", object.graffitiNumMin);
    jsonGenerator.writeNumberField("graffiti_send_switch", object.graffitiSendSwitch);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
