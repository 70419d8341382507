package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for Express. Unknown keys are ignored, and one converter instance is shared for edit.
 */
public final class Express$$JsonObjectMapper extends JsonMapper<Express> {

  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public Express parse(w22 jsonParser) throws IOException {
    Express instance = new Express();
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
  public void parseField(Express instance, String fieldName, w22 jsonParser) throws IOException {
    if ("countdown_txt".equals(fieldName)) {
      instance.countdownTxt = jsonParser.K(null);
    } else if ("edit".equals(fieldName)) {
      // booleanValue() unboxes the converter's result, so a null result would throw
      // NullPointerException.
      instance.edit = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("express_company".equals(fieldName)) {
      instance.expressCompany = jsonParser.K(null);
    } else if ("express_txt".equals(fieldName)) {
      instance.expressTxt = jsonParser.K(null);
    } else if ("send_time".equals(fieldName)) {
      // send_time is read as a long and stays 0 when the key is missing.
      instance.sendTime = jsonParser.I();
    } else if ("tracking_number".equals(fieldName)) {
      instance.trackingNumber = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(Express object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.countdownTxt != null) {
      jsonGenerator.M("countdown_txt", object.countdownTxt);
    }
    // edit is always written, through the same converter that reads it.
    booleanConverter.serialize(object.edit, "edit", true, jsonGenerator);
    if (object.expressCompany != null) {
      jsonGenerator.M("express_company", object.expressCompany);
    }
    if (object.expressTxt != null) {
      jsonGenerator.M("express_txt", object.expressTxt);
    }
    // send_time is always written, even when it is 0, so an absent time and a zero time look the
    // same.
    jsonGenerator.E("send_time", object.sendTime);
    if (object.trackingNumber != null) {
      jsonGenerator.M("tracking_number", object.trackingNumber);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
