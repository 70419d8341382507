package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the prompt fields only. The cached drawable is neither read nor written.
 */
public final class GiftPromptBean$$JsonObjectMapper extends JsonMapper<GiftPromptBean> {
  @Override
  public GiftPromptBean parse(JsonParser jsonParser) throws IOException {
    GiftPromptBean instance = new GiftPromptBean();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(GiftPromptBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.K(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.K(null);
    } else if ("dialog".equals(fieldName)) {
      instance.dialog = jsonParser.K(null);
    } else if ("end_color".equals(fieldName)) {
      instance.endColor = jsonParser.K(null);
    } else if ("start_color".equals(fieldName)) {
      instance.startColor = jsonParser.K(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(GiftPromptBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.action != null) {
      jsonGenerator.M("action", object.action);
    }
    if (object.desc != null) {
      jsonGenerator.M("desc", object.desc);
    }
    if (object.dialog != null) {
      jsonGenerator.M("dialog", object.dialog);
    }
    if (object.endColor != null) {
      jsonGenerator.M("end_color", object.endColor);
    }
    if (object.startColor != null) {
      jsonGenerator.M("start_color", object.startColor);
    }
    if (object.url != null) {
      jsonGenerator.M("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
