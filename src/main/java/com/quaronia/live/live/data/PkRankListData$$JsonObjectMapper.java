/*
 * Reads and writes PkRankListData as JSON with Jackson's streaming parser and generator, following
 * LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands each value
 * to parseField. parseField fills is_hidden, list and live_income itself and passes every other
 * key to the BaseRespData mapper, so inherited fields are filled on the same instance. serialize
 * writes the three fields, then has the BaseRespData mapper append its own fields inside the same
 * object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PkRankListData$$JsonObjectMapper extends JsonMapper<PkRankListData> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<GiftBillItem> giftBillItemMapper = LoganSquare.mapperFor(GiftBillItem.class);

  @Override
  public PkRankListData parse(JsonParser p) throws IOException {
    PkRankListData obj = new PkRankListData();
    // At the very start of a stream no token is current yet, so the parser is advanced once to
    // reach the opening brace.
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as null or a number, is stepped over whole, and the
      // result is null rather than an empty instance.
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      parseField(obj, fieldName, p);
      // Steps over any object or array that parseField left unread, such as the nested value of an
      // unknown key; after a scalar it does nothing.
      p.skipChildren();
    }
    return obj;
  }

  @Override
  public void parseField(PkRankListData obj, String fieldName, JsonParser p) throws IOException {
    if ("is_hidden".equals(fieldName)) {
      obj.hidden = p.getValueAsBoolean();
    } else if ("list".equals(fieldName)) {
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GiftBillItem> collection = new ArrayList<GiftBillItem>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          collection.add(giftBillItemMapper.parse(p));
        }
        obj.setGiftList(collection);
      } else {
        // Any non-array value, JSON null included, leaves giftList null.
        obj.setGiftList(null);
      }
    } else if ("live_income".equals(fieldName)) {
      obj.setLiveIncome(p.getValueAsString(null));
    } else {
      baseRespDataMapper.parseField(obj, fieldName, p);
    }
  }

  @Override
  public void serialize(PkRankListData obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    generator.writeBooleanField("is_hidden", obj.hidden);

    List<GiftBillItem> lists = obj.getGiftList();
    if (lists != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (GiftBillItem item : lists) {
        // Null entries are dropped, so a two-entry list holding one null is written as a
        // one-element array.
        if (item != null) {
          giftBillItemMapper.serialize(item, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (obj.getLiveIncome() != null) {
      generator.writeStringField("live_income", obj.getLiveIncome());
    }

    // Passing false keeps the base fields inside this object instead of opening a second one, so
    // it must run before writeEndObject.
    baseRespDataMapper.serialize(obj, generator, false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
