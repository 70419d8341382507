package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class DealProductAdInfo$ProductInfo$$JsonObjectMapper extends JsonMapper<DealProductAdInfo.ProductInfo> {

  @Override
  public DealProductAdInfo.ProductInfo parse(JsonParser jsonParser) throws IOException {
    DealProductAdInfo.ProductInfo instance = new DealProductAdInfo.ProductInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Non-object input gives null. Keys not matched in parseField are skipped.
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(DealProductAdInfo.ProductInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_cover".equals(fieldName)) {
      instance.picCover = jsonParser.K(null);
    } else if ("pic_cover_1080".equals(fieldName)) {
      instance.picCover1080 = jsonParser.K(null);
    } else if ("pic_cover_210".equals(fieldName)) {
      instance.picCover210 = jsonParser.K(null);
    } else if ("pic_cover_640".equals(fieldName)) {
      instance.picCover640 = jsonParser.K(null);
    } else if ("pid".equals(fieldName)) {
      instance.productId = jsonParser.K(null);
    } else if ("price".equals(fieldName)) {
      // price is a primitive double, so it stays 0 when the key is absent.
      instance.price = jsonParser.E();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(DealProductAdInfo.ProductInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The opening and closing calls share the writeStartAndEnd flag. The nested call from
    // DealProductAdInfo passes true.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // String fields that are null are omitted from the output.
    if (object.picCover != null) {
      jsonGenerator.M("pic_cover", object.picCover);
    }
    if (object.picCover1080 != null) {
      jsonGenerator.M("pic_cover_1080", object.picCover1080);
    }
    if (object.picCover210 != null) {
      jsonGenerator.M("pic_cover_210", object.picCover210);
    }
    if (object.picCover640 != null) {
      jsonGenerator.M("pic_cover_640", object.picCover640);
    }
    if (object.productId != null) {
      jsonGenerator.M("pid", object.productId);
    }
    // price is always written, so an instance parsed without a price serializes it as 0, and a
    // round trip adds the key.
    jsonGenerator.y("price", object.price);
    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
