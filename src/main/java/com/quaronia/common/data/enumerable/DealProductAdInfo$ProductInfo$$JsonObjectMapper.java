/*
 * Converts DealProductAdInfo.ProductInfo to and from JSON with a streaming Jackson parser and
 * generator. parseField sets the four cover image strings, the product id, the title and the
 * numeric price, and serialize writes them back. The outer DealProductAdInfo mapper calls parse
 * with the parser already on the opening brace, and calls serialize with writeStartAndEnd true
 * after writing the field name.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DealProductAdInfo$ProductInfo$$JsonObjectMapper extends JsonMapper<DealProductAdInfo.ProductInfo> {

  @Override
  public DealProductAdInfo.ProductInfo parse(JsonParser jsonParser) throws IOException {
    DealProductAdInfo.ProductInfo instance = new DealProductAdInfo.ProductInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // This null is how a JSON null or non-object product_info reaches the outer mapper.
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
  public void parseField(DealProductAdInfo.ProductInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_cover".equals(fieldName)) {
      instance.picCover = jsonParser.getValueAsString(null);
    } else if ("pic_cover_1080".equals(fieldName)) {
      instance.picCover1080 = jsonParser.getValueAsString(null);
    } else if ("pic_cover_210".equals(fieldName)) {
      instance.picCover210 = jsonParser.getValueAsString(null);
    } else if ("pic_cover_640".equals(fieldName)) {
      instance.picCover640 = jsonParser.getValueAsString(null);
    } else if ("pid".equals(fieldName)) {
      instance.productId = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // getValueAsDouble turns a numeric string such as "12.5" into 12.5. It gives 0.0 for a value
      // it cannot convert, such as a JSON null.
      instance.price = jsonParser.getValueAsDouble();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DealProductAdInfo.ProductInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.picCover != null) {
      jsonGenerator.writeStringField("pic_cover", object.picCover);
    }
    if (object.picCover1080 != null) {
      jsonGenerator.writeStringField("pic_cover_1080", object.picCover1080);
    }
    if (object.picCover210 != null) {
      jsonGenerator.writeStringField("pic_cover_210", object.picCover210);
    }
    if (object.picCover640 != null) {
      jsonGenerator.writeStringField("pic_cover_640", object.picCover640);
    }
    if (object.productId != null) {
      jsonGenerator.writeStringField("pid", object.productId);
    }
    // price is a primitive, so it is always written: a product parsed without a price goes out
    // with 0.0.
    jsonGenerator.writeNumberField("price", object.price);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
