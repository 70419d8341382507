/*
 * Converts one VipPayData.VipSaleItem to and from a flat JSON object with two integer keys and
 * four string keys, using no nested mappers. VipPayData's mapper calls it once for each element of
 * product_sales.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class VipPayData$VipSaleItem$$JsonObjectMapper extends JsonMapper<VipPayData.VipSaleItem> {
  @Override
  public VipPayData.VipSaleItem parse(JsonParser jsonParser) throws IOException {
    VipPayData.VipSaleItem instance = new VipPayData.VipSaleItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a null inside product_sales, is skipped and returns null, and
    // the caller adds that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested values under keys not handled here are skipped whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VipPayData.VipSaleItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. Ints are coerced by Jackson, so "coin": "12" sets 12, and string
    // fields stay null for a JSON null.
    if ("coin".equals(fieldName)) {
      instance.coin = jsonParser.getValueAsInt();
    } else if ("renewals_coin".equals(fieldName)) {
      instance.renewalsCoin = jsonParser.getValueAsInt();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("renewals_price".equals(fieldName)) {
      instance.renewalsPrice = jsonParser.getValueAsString(null);
    } else if ("product_id".equals(fieldName)) {
      instance.productId = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VipPayData.VipSaleItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // coin and renewals_coin are always written, as 0 if never set, while the four strings are
    // written only when non-null.
    jsonGenerator.writeNumberField("coin", object.coin);
    jsonGenerator.writeNumberField("renewals_coin", object.renewalsCoin);
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.renewalsPrice != null) {
      jsonGenerator.writeStringField("renewals_price", object.renewalsPrice);
    }
    if (object.productId != null) {
      jsonGenerator.writeStringField("product_id", object.productId);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
