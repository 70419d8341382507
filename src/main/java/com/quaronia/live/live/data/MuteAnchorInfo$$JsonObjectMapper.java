package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps MuteAnchorInfo. parseField has no fallback, so unknown keys are ignored.
 */
public final class MuteAnchorInfo$$JsonObjectMapper extends JsonMapper<MuteAnchorInfo> {
  public static final BooleanTypeConverter muteConverter = new BooleanTypeConverter();

  @Override
  public MuteAnchorInfo parse(JsonParser jsonParser) throws IOException {
    MuteAnchorInfo instance = new MuteAnchorInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object returns null.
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
  public void parseField(MuteAnchorInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lid".equals(fieldName)) {
      instance.lid = (String) jsonParser.getValueAsString(null);
    }
    else if ("link_id".equals(fieldName)) {
      instance.linkId = (String) jsonParser.getValueAsString(null);
    }
    else if ("mute".equals(fieldName)) {
      // The converter's result is unboxed into mute. An absent key leaves it false.
      instance.mute = muteConverter.parse(jsonParser).booleanValue();
    }
    else if ("reason".equals(fieldName)) {
      instance.reason = (String) jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MuteAnchorInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so they can be embedded in an
    // enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.lid != null) {
      jsonGenerator.writeStringField("lid", object.lid);
    }
    if (object.linkId != null) {
      jsonGenerator.writeStringField("link_id", object.linkId);
    }
    // mute is always written. The string fields are written only when non-null.
    muteConverter.serialize(object.mute, "mute", true, jsonGenerator);
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
