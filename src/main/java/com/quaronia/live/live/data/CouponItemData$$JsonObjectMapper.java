package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps CouponItemData through its setters and getters. There is no parent mapper, so unlisted keys
 * are not stored.
 */
public final class CouponItemData$$JsonObjectMapper extends JsonMapper<CouponItemData> {
  @Override
  public CouponItemData parse(JsonParser jsonParser) throws IOException {
    CouponItemData instance = new CouponItemData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value returns null rather than a default coupon.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(CouponItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Int fields left absent stay 0, and string fields stay null.
    if ("amount_achieved".equals(fieldName)) {
      instance.setAmountAchieved(jsonParser.G());
    } else if ("amount_achieved_yuan".equals(fieldName)) {
      instance.setAmountAchievedYuan(jsonParser.K(null));
    } else if ("amount_discount".equals(fieldName)) {
      instance.setAmountDiscount(jsonParser.G());
    } else if ("amount_discount_yuan".equals(fieldName)) {
      instance.setAmountDiscountYuan(jsonParser.K(null));
    } else if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.K(null));
    } else if ("have".equals(fieldName)) {
      instance.setHave(jsonParser.K(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.G());
    } else if ("rule".equals(fieldName)) {
      instance.setRule(jsonParser.K(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.G());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.K(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.G());
    } else if ("use_date".equals(fieldName)) {
      instance.setUseDate(jsonParser.K(null));
    } else if ("use_end_date".equals(fieldName)) {
      instance.setUseEndDate(jsonParser.K(null));
    } else if ("use_start_date".equals(fieldName)) {
      instance.setUseStartDate(jsonParser.K(null));
    }
  }

  @Override
  public void serialize(CouponItemData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Int fields are always written, even when 0. Strings are written only when non-null, so on
    // output a null string and a missing key look the same.
    jsonGenerator.C("amount_achieved", object.getAmountAchieved());
    if (object.getAmountAchievedYuan() != null) {
      jsonGenerator.M("amount_achieved_yuan", object.getAmountAchievedYuan());
    }
    jsonGenerator.C("amount_discount", object.getAmountDiscount());
    if (object.getAmountDiscountYuan() != null) {
      jsonGenerator.M("amount_discount_yuan", object.getAmountDiscountYuan());
    }
    if (object.getDesc() != null) {
      jsonGenerator.M("desc", object.getDesc());
    }
    if (object.getHave() != null) {
      jsonGenerator.M("have", object.getHave());
    }
    jsonGenerator.C("id", object.getId());
    if (object.getRule() != null) {
      jsonGenerator.M("rule", object.getRule());
    }
    jsonGenerator.C("status", object.getStatus());
    if (object.getTitle() != null) {
      jsonGenerator.M("title", object.getTitle());
    }
    jsonGenerator.C("type", object.getType());
    if (object.getUseDate() != null) {
      jsonGenerator.M("use_date", object.getUseDate());
    }
    if (object.getUseEndDate() != null) {
      jsonGenerator.M("use_end_date", object.getUseEndDate());
    }
    if (object.getUseStartDate() != null) {
      jsonGenerator.M("use_start_date", object.getUseStartDate());
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
