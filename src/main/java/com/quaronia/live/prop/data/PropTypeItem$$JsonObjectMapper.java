package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Same parsing shape as the PropShopItem mapper, but with no parent mapper.
 */
public final class PropTypeItem$$JsonObjectMapper extends JsonMapper<PropTypeItem> {

  @Override
  public PropTypeItem parse(w22 jp) throws IOException {
    PropTypeItem instance = new PropTypeItem();
    if (jp.l() == null) {
      jp.M();
    }
    if (jp.l() != l32.START_OBJECT) {
      jp.N();
      return null;
    }
    while (jp.M() != l32.END_OBJECT) {
      String fieldName = jp.g();
      jp.M();
      parseField(instance, fieldName, jp);
      jp.N();
    }
    return instance;
  }

  @Override
  public void parseField(PropTypeItem instance, String fieldName, w22 jp) throws IOException {
    // Keys other than these four are dropped silently, because there is no parent class to pass
    // them to.
    if ("is_selected".equals(fieldName)) {
      instance.selected = jp.B();
    } else if ("pay_type".equals(fieldName)) {
      instance.payType = jp.K(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jp.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jp.K(null);
    }
  }

  @Override
  public void serialize(PropTypeItem object, p22 jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    // is_selected is always written, and the string fields only when they are non-null.
    jgen.e("is_selected", object.selected);
    if (object.payType != null) {
      jgen.M("pay_type", object.payType);
    }
    if (object.name != null) {
      jgen.M("name", object.name);
    }
    if (object.id != null) {
      jgen.M("id", object.id);
    }
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
