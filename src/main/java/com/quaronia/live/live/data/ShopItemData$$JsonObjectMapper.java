/*
 * Converts ShopItemData to and from JSON, reading "coupon" through the CouponItemData mapper and
 * every other known key as a scalar through the item's setters. parse walks one object and calls
 * parseField for each key. parseField maps the known keys, including two alternative keys for the
 * image, and ignores the rest. serialize always writes the number and boolean keys and leaves out
 * null strings and a null coupon. updateTime, available and selectable are not part of this JSON
 * form.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopItemData$$JsonObjectMapper extends JsonMapper<ShopItemData> {
  public static final JsonMapper<CouponItemData> COUPONITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponItemData.class);

  @Override
  public ShopItemData parse(JsonParser jsonParser) throws IOException {
    ShopItemData instance = new ShopItemData();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      // Returning null here is what lets "now": null in ShopBubbleData become a null current item.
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
  public void parseField(ShopItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coupon".equals(fieldName)) {
      // A nested object is parsed by the coupon mapper, which leaves the parser on its closing
      // brace, so the skipChildren in parse is a no-op.
      instance.setCoupon(COUPONITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("fontsize".equals(fieldName)) {
      instance.setFontSize(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setItemId(jsonParser.getValueAsLong());
    } else if ("img".equals(fieldName)) {
      // Both "img" and "image" set imageUrl. When an object has both, the later key wins; for
      // example, {"img":"a","image":"b"} leaves "b".
      instance.setImageUrl(jsonParser.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      instance.setImageUrl(jsonParser.getValueAsString(null));
    } else if ("link_url".equals(fieldName)) {
      instance.setLinkUrl(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("original_price".equals(fieldName)) {
      // Prices and sales stay text, so a number such as 9.9 is kept as "9.9" and nothing is
      // rounded here.
      instance.setOriginalPrice(jsonParser.getValueAsString(null));
    } else if ("pcs".equals(fieldName)) {
      instance.setPieceCount(jsonParser.getValueAsInt());
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsString(null));
    } else if ("remain_time".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric text and truncates a fraction, so 3.7
      // becomes 3.
      instance.setRemainTime(jsonParser.getValueAsInt());
    } else if ("sales".equals(fieldName)) {
      instance.setSales(jsonParser.getValueAsString(null));
    } else if ("is_selected".equals(fieldName)) {
      // A number counts as true when it is non-zero, so "is_selected": 1 reads as true; null, or
      // text other than "true", gives false.
      instance.setSelected(jsonParser.getValueAsBoolean());
    } else if ("sell_id".equals(fieldName)) {
      instance.setSellId(jsonParser.getValueAsString(null));
    } else if ("sort".equals(fieldName)) {
      instance.setSortOrder(jsonParser.getValueAsInt());
    } else if ("tag".equals(fieldName)) {
      instance.setTag(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setItemType(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(ShopItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCoupon() != null) {
      jsonGenerator.writeFieldName("coupon");
      COUPONITEMDATA__JSONOBJECTMAPPER.serialize(object.getCoupon(), jsonGenerator, true);
    }
    // Number and boolean keys are always written, so keys missing from the parsed JSON come back
    // out as 0 or false.
    jsonGenerator.writeNumberField("fontsize", object.getFontSize());
    jsonGenerator.writeNumberField("id", object.getItemId());
    if (object.getImageUrl() != null) {
      // Only "img" is written, so an item read from "image" is serialized under "img".
      jsonGenerator.writeStringField("img", object.getImageUrl());
    }
    if (object.getLinkUrl() != null) {
      jsonGenerator.writeStringField("link_url", object.getLinkUrl());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getOriginalPrice() != null) {
      jsonGenerator.writeStringField("original_price", object.getOriginalPrice());
    }
    jsonGenerator.writeNumberField("pcs", object.getPieceCount());
    if (object.getPrice() != null) {
      jsonGenerator.writeStringField("price", object.getPrice());
    }
    jsonGenerator.writeNumberField("remain_time", object.getRemainTime());
    if (object.getSales() != null) {
      jsonGenerator.writeStringField("sales", object.getSales());
    }
    jsonGenerator.writeBooleanField("is_selected", object.isSelected());
    if (object.getSellId() != null) {
      jsonGenerator.writeStringField("sell_id", object.getSellId());
    }
    jsonGenerator.writeNumberField("sort", object.getSortOrder());
    if (object.getTag() != null) {
      jsonGenerator.writeStringField("tag", object.getTag());
    }
    jsonGenerator.writeNumberField("type", object.getItemType());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
