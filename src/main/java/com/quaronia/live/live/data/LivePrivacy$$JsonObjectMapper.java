package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePrivacy$$JsonObjectMapper extends JsonMapper<LivePrivacy> {
  @Override
  public LivePrivacy parse(JsonParser jsonParser) throws IOException {
    LivePrivacy instance = new LivePrivacy();
    // A value that is not an object, such as a JSON null element in a list, returns null instead
    // of an instance.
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
  public void parseField(LivePrivacy instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, since there is no base mapper here. A missing "value" stays 0,
    // which isEnabled treats as disabled.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.G();
    }
  }

  @Override
  public void serialize(LivePrivacy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // text is left out when null, but value is always written.
    if (object.text != null) {
      jsonGenerator.M("text", object.text);
    }
    jsonGenerator.C("value", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
