package com.quaronia.common.network.info;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * parse matches fields by name, so the order serialize writes them in does not matter to it.
 */
public final class ImagePublishLogInfo$$JsonObjectMapper extends JsonMapper<ImagePublishLogInfo> {
  @Override
  public ImagePublishLogInfo parse(JsonParser jsonParser) throws IOException {
    ImagePublishLogInfo instance = new ImagePublishLogInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not an object at this point yields null, not an empty instance.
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
  public void parseField(ImagePublishLogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not listed here leave the instance unchanged.
    if ("act".equals(fieldName)) {
      instance.act = jsonParser.K(null);
    } else if ("ip".equals(fieldName)) {
      instance.ip = jsonParser.K(null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.K(null);
    } else if ("response".equals(fieldName)) {
      instance.response = jsonParser.K(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.G();
    } else if ("session".equals(fieldName)) {
      instance.session = jsonParser.K(null);
    } else if ("end".equals(fieldName)) {
      instance.end = jsonParser.I();
    } else if ("begin".equals(fieldName)) {
      instance.begin = jsonParser.I();
    }
  }

  @Override
  public void serialize(ImagePublishLogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so the caller must open and close
    // the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null strings are omitted, but status, end and begin are always written, so an unset instance
    // still emits their default values.
    if (object.act != null) {
      jsonGenerator.M("act", object.act);
    }
    if (object.ip != null) {
      jsonGenerator.M("ip", object.ip);
    }
    if (object.domain != null) {
      jsonGenerator.M("domain", object.domain);
    }
    if (object.response != null) {
      jsonGenerator.M("response", object.response);
    }
    jsonGenerator.C("status", object.status);
    if (object.session != null) {
      jsonGenerator.M("session", object.session);
    }
    jsonGenerator.E("end", object.end);
    jsonGenerator.E("begin", object.begin);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
