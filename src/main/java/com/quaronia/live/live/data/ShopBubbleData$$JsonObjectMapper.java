/*
 * Reads and writes ShopBubbleData, whose JSON nests two objects: "now" is handed to the
 * ShopItemData mapper and "offsale" to the OffSale mapper, both looked up once from LoganSquare.
 * parse loops over the keys and calls parseField for each. serialize writes the nested objects
 * through the same mappers, each with its own braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopBubbleData$$JsonObjectMapper extends JsonMapper<ShopBubbleData> {
  public static final JsonMapper<ShopBubbleData.OffSale> OFFSALE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopBubbleData.OffSale.class);
  public static final JsonMapper<ShopItemData> SHOPITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopItemData.class);

  @Override
  public ShopBubbleData parse(JsonParser jsonParser) throws IOException {
    ShopBubbleData instance = new ShopBubbleData();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopBubbleData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lid".equals(fieldName)) {
      // Values that cannot be read as a number give 0.
      instance.setLiveId(jsonParser.getValueAsLong());
    } else if ("now".equals(fieldName)) {
      // The nested mapper leaves the parser on the item's closing brace, so the skipChildren in
      // parse does nothing here; a non-object value such as null makes it return null.
      instance.setCurrentItem(SHOPITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("offsale".equals(fieldName)) {
      instance.setOffSale(OFFSALE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("type".equals(fieldName)) {
      instance.setBubbleType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ShopBubbleData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // lid is written unconditionally, so an object parsed without the key is written back with
    // "lid": 0.
    jsonGenerator.writeNumberField("lid", object.getLiveId());
    if (object.getCurrentItem() != null) {
      jsonGenerator.writeFieldName("now");
      // true makes the nested mapper write its own braces, giving "now": {...}.
      SHOPITEMDATA__JSONOBJECTMAPPER.serialize(object.getCurrentItem(), jsonGenerator, true);
    }
    if (object.getOffSale() != null) {
      jsonGenerator.writeFieldName("offsale");
      OFFSALE__JSONOBJECTMAPPER.serialize(object.getOffSale(), jsonGenerator, true);
    }
    if (object.getBubbleType() != null) {
      jsonGenerator.writeStringField("type", object.getBubbleType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
