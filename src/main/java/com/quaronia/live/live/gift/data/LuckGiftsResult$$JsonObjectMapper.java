/*
 * Reads and writes LuckGiftsResult objects as JSON, token by token on a Jackson parser and
 * generator. parse walks the fields of one object and hands each name to parseField, which fills
 * gift, remain_coin, rotary_id and special_gift_info and passes any other name to the BaseRespData
 * mapper. serialize writes the same four keys, then lets the base mapper add its fields inside the
 * same object, with nested items going through the mappers held in the static fields.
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

public final class LuckGiftsResult$$JsonObjectMapper extends JsonMapper<LuckGiftsResult> {
  public static final JsonMapper<BaseRespData> BASE_RESP_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<LiveGiftInfo> LIVEGIFTINFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);

  public static final JsonMapper<LuckGiftsResult.SpecialGiftInfo> SPECIALGIFTINFO_MAPPER = LoganSquare.mapperFor(LuckGiftsResult.SpecialGiftInfo.class);


  @Override
  public LuckGiftsResult parse(JsonParser jsonParser) throws IOException {
    LuckGiftsResult instance = new LuckGiftsResult();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, is skipped and yields null rather than
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past an object or array value that parseField did not consume, such as
      // one under an unknown key, so the next nextToken lands on a field name; after a value that
      // was consumed it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LuckGiftsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LiveGiftInfo> list = new ArrayList<LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element parses to null and is still added, so [{...},null] gives a list of
          // two with a null second entry.
          LiveGiftInfo value = LIVEGIFTINFO_MAPPER.parse(jsonParser);
          list.add(value);
        }
        instance.setGifts(list);
      } else {
        instance.setGifts(null);
      }
    } else if ("remain_coin".equals(fieldName)) {
      instance.setRemainCoin(jsonParser.getValueAsInt());
    } else if ("rotary_id".equals(fieldName)) {
      instance.setRotaryId(jsonParser.getValueAsString(null));
    } else if ("special_gift_info".equals(fieldName)) {
      instance.specialGiftInfo = SPECIALGIFTINFO_MAPPER.parse(jsonParser);
    } else {
      BASE_RESP_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LuckGiftsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LiveGiftInfo> lista = object.getGifts();
    if (lista != null) {
      jsonGenerator.writeFieldName("gift");
      jsonGenerator.writeStartArray();

      for (LiveGiftInfo aList : lista) {
        // Null entries are skipped, so that two-entry list is written back as a one-element array.
        if (aList != null) {
          LIVEGIFTINFO_MAPPER.serialize(aList, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("remain_coin", object.getRemainCoin());

    if (object.getRotaryId() != null) {
      jsonGenerator.writeStringField("rotary_id", object.getRotaryId());
    }

    if (object.specialGiftInfo != null) {
      jsonGenerator.writeFieldName("special_gift_info");
      SPECIALGIFTINFO_MAPPER.serialize(object.specialGiftInfo, jsonGenerator, true);
    }

    // Base fields are written with writeStartAndEnd false so they land inside this object, before
    // the closing brace below.
    BASE_RESP_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
