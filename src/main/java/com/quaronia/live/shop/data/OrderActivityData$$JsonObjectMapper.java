package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for OrderActivityData. Keys other than the two product_activity keys are ignored.
 */
public final class OrderActivityData$$JsonObjectMapper extends JsonMapper<OrderActivityData> {

  @Override
  public OrderActivityData parse(w22 jsonParser) throws IOException {
    OrderActivityData instance = new OrderActivityData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value other than a JSON object yields null, not an empty instance.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(OrderActivityData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("product_activity_name".equals(fieldName)) {
      instance.productActivityName = jsonParser.K(null);
    } else if ("product_activity_value".equals(fieldName)) {
      instance.productActivityValue = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(OrderActivityData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out, so they read back as null.
    if (object.productActivityName != null) {
      jsonGenerator.M("product_activity_name", object.productActivityName);
    }
    if (object.productActivityValue != null) {
      jsonGenerator.M("product_activity_value", object.productActivityValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
