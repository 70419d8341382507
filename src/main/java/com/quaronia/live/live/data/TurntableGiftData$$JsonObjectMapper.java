/*
 * Reads and writes TurntableGiftData as JSON with a streaming Jackson parser and generator.
 * "gift_id" holds an array of lucky-gift objects, each handed to the LuckyGift mapper, and
 * "pic_url" holds a string. Fields with other names are ignored, and null values are left out when
 * writing.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TurntableGiftData$$JsonObjectMapper extends JsonMapper<TurntableGiftData> {
  /**
   * Looked up once from LoganSquare when this class loads, and shared by parse and serialize.
   */
  public static final JsonMapper<TurntableGiftData.LuckyGift> luckyGiftMapper = LoganSquare.mapperFor(TurntableGiftData.LuckyGift.class);

  @Override
  public TurntableGiftData parse(JsonParser jsonParser) throws IOException {
    TurntableGiftData instance = new TurntableGiftData();
    // Starts the parser if nothing has been read yet. Any first token other than an object start
    // makes parse skip that value and return null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skips any object or array value it did not consume, so an unknown nested
      // field does not throw the loop off its next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TurntableGiftData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift_id".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TurntableGiftData.LuckyGift> list = new ArrayList<TurntableGiftData.LuckyGift>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper returns null for a non-object element, and that null is added to
          // the list unchanged.
          TurntableGiftData.LuckyGift item = luckyGiftMapper.parse(jsonParser);
          list.add(item);
        }
        instance.setLuckyGifts(list);
      } else {
        // A non-array value, such as JSON null, sets the list to null.
        instance.setLuckyGifts(null);
      }
    } else if ("pic_url".equals(fieldName)) {
      instance.setPicUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TurntableGiftData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TurntableGiftData.LuckyGift> lista = object.getLuckyGifts();
    if (lista != null) {
      jsonGenerator.writeFieldName("gift_id");
      jsonGenerator.writeStartArray();
      for (TurntableGiftData.LuckyGift element : lista) {
        // Null entries are dropped, so a list of [gift, null] is written as a one-element array.
        if (element != null) {
          luckyGiftMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getPicUrl() != null) {
      jsonGenerator.writeStringField("pic_url", object.getPicUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
