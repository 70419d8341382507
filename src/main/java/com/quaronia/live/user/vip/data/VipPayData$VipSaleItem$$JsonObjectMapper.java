package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * This type has no base class fields, so unrecognised keys are simply ignored.
 */
public final class VipPayData$VipSaleItem$$JsonObjectMapper extends JsonMapper<VipPayData.VipSaleItem> {
  @Override
  public VipPayData.VipSaleItem parse(w22 jsonParser) throws IOException {
    // A non-object input returns null, and this fresh instance is discarded.
    VipPayData.VipSaleItem instance = new VipPayData.VipSaleItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(VipPayData.VipSaleItem instance, String fieldName, w22 jsonParser) throws IOException {
    if ("coin".equals(fieldName)) {
      instance.coin = jsonParser.G();
    } else if ("renewals_coin".equals(fieldName)) {
      instance.renewalsCoin = jsonParser.G();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.K(null);
    } else if ("renewals_price".equals(fieldName)) {
      instance.renewalsPrice = jsonParser.K(null);
    } else if ("product_id".equals(fieldName)) {
      instance.productId = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(VipPayData.VipSaleItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // coin and renewals_coin are always written, as 0 when absent from the input. Null strings are
    // omitted, so parsing and re-serializing drops keys that held JSON null.
    jsonGenerator.C("coin", object.coin);
    jsonGenerator.C("renewals_coin", object.renewalsCoin);
    if (object.price != null) {
      jsonGenerator.M("price", object.price);
    }
    if (object.renewalsPrice != null) {
      jsonGenerator.M("renewals_price", object.renewalsPrice);
    }
    if (object.productId != null) {
      jsonGenerator.M("product_id", object.productId);
    }
    if (object.id != null) {
      jsonGenerator.M("id", object.id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
