/*
 * Maps LiveSaleData, whose list key holds shop items, and passes every other key to the
 * BaseRespData mapper. The ShopItemData mapper parses each array element, and setShopItems stores
 * the resulting ArrayList. serialize writes the list back, skipping null items, then lets the base
 * mapper add the inherited fields inside the same object.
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

public final class LiveSaleData$$JsonObjectMapper extends JsonMapper<LiveSaleData> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<ShopItemData> shopItemDataMapper = LoganSquare.mapperFor(ShopItemData.class);

  @Override
  public LiveSaleData parse(JsonParser jsonParser) throws IOException {
    LiveSaleData instance = new LiveSaleData();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveSaleData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // If list is not an array, such as null or a string, shopItems is set to null and serialize
      // leaves the key out. parse skips an object value afterwards.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopItemData> collection3 = new ArrayList<ShopItemData>();
        // Each nextToken moves onto the next element or onto the END_ARRAY that ends the loop.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShopItemData item3 = shopItemDataMapper.parse(jsonParser);
          // Whatever the ShopItemData mapper returns, including null, is added unchanged, so the
          // list has one entry per array element.
          collection3.add(item3);
        }
        instance.setShopItems(collection3);
      } else {
        instance.setShopItems(null);
      }
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveSaleData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ShopItemData> lst = object.getShopItems();
    if (lst != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ShopItemData shopItemData : lst) {
        // Null entries are dropped, so a list holding a null writes a shorter array.
        if (shopItemData != null) {
          shopItemDataMapper.serialize(shopItemData, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false writes the inherited fields into this object without extra braces.
    LiveSaleData$$JsonObjectMapper.baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
