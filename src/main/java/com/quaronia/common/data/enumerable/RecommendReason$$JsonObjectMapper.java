package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Reads and writes the five string fields. Unknown names are ignored.
 */
public final class RecommendReason$$JsonObjectMapper extends JsonMapper<RecommendReason> {
  @Override
  public RecommendReason parse(w22 jsonParser) throws IOException {
    RecommendReason instance = new RecommendReason();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value returns null, not an empty RecommendReason.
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
  public void parseField(RecommendReason instance, String fieldName, w22 jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.K(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.K(null);
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.K(null);
    } else if ("rectext".equals(fieldName)) {
      instance.rectext = jsonParser.K(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(RecommendReason object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Each null field is left out, so parsing the output gives null for it again.
    if (object.city != null) {
      jsonGenerator.M("city", object.city);
    }
    if (object.clickUrl != null) {
      jsonGenerator.M("click_url", object.clickUrl);
    }
    if (object.iconUrl != null) {
      jsonGenerator.M("icon_url", object.iconUrl);
    }
    if (object.rectext != null) {
      jsonGenerator.M("rectext", object.rectext);
    }
    if (object.text != null) {
      jsonGenerator.M("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
