/*
 * Converts LuckPlayData to and from JSON. It covers the gift array of LuckPlayItem, the integer
 * half, a nested rule object and the flag show_lottery_extra, with every other key passed to the
 * BaseRespData mapper. parse reads the object key by key through parseField. The list and half go
 * through the class's setters, and rule goes through the Rule mapper. serialize reads the same
 * values through the getters and fields, then lets the base mapper append the inherited fields
 * inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LuckPlayData$$JsonObjectMapper extends JsonMapper<LuckPlayData> {
  /**
   * Three static mappers taken from LoganSquare when the class loads: one for the inherited
   * fields, one for each gift element and one for the nested rule object.
   */
  public static final JsonMapper<com.quaronia.common.http.model.BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(com.quaronia.common.http.model.BaseRespData.class);
  public static final JsonMapper<com.quaronia.live.live.data.LuckPlayItem> luckPlayItemMapper = LoganSquare.mapperFor(com.quaronia.live.live.data.LuckPlayItem.class);
  public static final JsonMapper<com.quaronia.live.live.data.LuckPlayData.Rule> ruleMapper = LoganSquare.mapperFor(com.quaronia.live.live.data.LuckPlayData.Rule.class);

  @Override
  public LuckPlayData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.live.data.LuckPlayData instance = new com.quaronia.live.live.data.LuckPlayData();
    // Advances a parser that has not started yet. A parser already on a value is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null after its contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any object or array value parseField left unread, keeping the loop on key
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LuckPlayData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift".equals(fieldName)) {
      // An array gives a list that may be empty. Any other value calls setGifts(null).
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.live.data.LuckPlayItem> collection1 = new java.util.ArrayList<com.quaronia.live.live.data.LuckPlayItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // parse returns null for elements that are not objects, and those nulls end up in the
          // list.
          com.quaronia.live.live.data.LuckPlayItem mapped1 = luckPlayItemMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setGifts(collection1);
      } else {
        instance.setGifts(null);
      }
    } else if ("half".equals(fieldName)) {
      // getValueAsInt returns 0 for JSON null and parses numeric strings, so "3" becomes 3.
      instance.setHalf(jsonParser.getValueAsInt());
    } else if ("rule".equals(fieldName)) {
      // ruleMapper.parse consumes the whole nested object and leaves the parser on its END_OBJECT.
      // For JSON null or any non-object value, rule becomes null.
      instance.rule = ruleMapper.parse(jsonParser);
    } else if ("show_lottery_extra".equals(fieldName)) {
      instance.showLotteryExtra = jsonParser.getValueAsBoolean();
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LuckPlayData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<com.quaronia.live.live.data.LuckPlayItem> lslist = object.getGifts();
    // The gift key is left out when the list is null, and null items are skipped when writing.
    if (lslist != null) {
      jsonGenerator.writeFieldName("gift");
      jsonGenerator.writeStartArray();
      for (com.quaronia.live.live.data.LuckPlayItem lslistElement : lslist) {
        if (lslistElement != null) {
          luckPlayItemMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // half and show_lottery_extra are written on every call, even at 0 or false.
    jsonGenerator.writeNumberField("half", object.getHalf());
    if (object.rule != null) {
      // The field name must come before the nested object. Passing true makes ruleMapper write the
      // object's braces itself.
      jsonGenerator.writeFieldName("rule");
      ruleMapper.serialize(object.rule, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("show_lottery_extra", object.showLotteryExtra);
    // Passing false adds the base fields to the object already open here.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
