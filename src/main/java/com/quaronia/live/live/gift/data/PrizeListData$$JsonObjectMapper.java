/*
 * Maps PrizeListData to and from JSON. parseField fills the discount flag, the gift_list array of
 * PrizeListItem objects, the gift_totle count and remain_coin, and passes any other key to the
 * BaseRespData mapper. serialize writes the flag, the list when non-null and both counts, then
 * lets the base mapper append its fields inside the same object.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PrizeListData$$JsonObjectMapper extends JsonMapper<PrizeListData> {
  public static final JsonMapper<BaseRespData> BASE_RESP_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<PrizeListItem> PRIZELISTITEM_MAPPER = LoganSquare.mapperFor(PrizeListItem.class);

  @Override
  public PrizeListData parse(JsonParser jsonParser) throws IOException {
    PrizeListData instance = new PrizeListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested values that parseField left unread, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PrizeListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discount_gift_redspot".equals(fieldName)){
      // getValueAsBoolean is true for JSON true, a nonzero integer or the string "true", and false
      // otherwise.
      instance.setDiscountRedspot(jsonParser.getValueAsBoolean());
    } else if ("gift_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PrizeListItem> list = new ArrayList<PrizeListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is added as null; serialize later skips such entries.
          PrizeListItem value = PRIZELISTITEM_MAPPER.parse(jsonParser);
          list.add(value);
        }
        instance.setGifts(list);
      } else {
        // Sets the list to null, so callers must handle a null gifts list as well as an empty one.
        instance.setGifts(null);
      }
    } else if ("gift_totle".equals(fieldName)) {
      // Reads the gift_totle key into giftTotal; serialize writes it back under the same key.
      instance.setGiftTotal(jsonParser.getValueAsInt());
    } else if ("remain_coin".equals(fieldName)) {
      instance.setRemainCoin(jsonParser.getValueAsInt());
    } else {
      BASE_RESP_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PrizeListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeBooleanField("discount_gift_redspot", object.isDiscountRedspot());
    List<PrizeListItem> lista = object.getGifts();
    if (lista != null) {
      jsonGenerator.writeFieldName("gift_list");
      jsonGenerator.writeStartArray();

      for (PrizeListItem aList : lista) {
        if (aList != null) {
          PRIZELISTITEM_MAPPER.serialize(aList, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("gift_totle", object.getGiftTotal());

    jsonGenerator.writeNumberField("remain_coin", object.getRemainCoin());

    // Written with writeStartAndEnd false so the base fields go inside this object, before its
    // closing brace.
    BASE_RESP_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
