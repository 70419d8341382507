package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

/**
 * Mapper for NiceCoinVerifyData. It has no parent mapper, so keys other than the four below are
 * ignored.
 */
public final class NiceCoinVerifyData$$JsonObjectMapper extends JsonMapper<NiceCoinVerifyData> {

  @Override
  public NiceCoinVerifyData parse(JsonParser jsonParser) throws IOException {
    NiceCoinVerifyData instance = new NiceCoinVerifyData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value gives null rather than an instance with every field null.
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
  public void parseField(NiceCoinVerifyData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("btns".equals(fieldName)) {
      instance.btns = jsonParser.K(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.K(null);
    } else if ("display".equals(fieldName)) {
      instance.display = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(NiceCoinVerifyData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Null fields are omitted rather than written as JSON null. A missing key and a null value
    // therefore read back the same.
    if (object.btns != null) {
      jsonGenerator.M("btns", object.btns);
    }
    if (object.description != null) {
      jsonGenerator.M("description", object.description);
    }
    if (object.display != null) {
      jsonGenerator.M("display", object.display);
    }
    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
