/*
 * Maps MixConfig's four integers, bitrate, fps, height and width, to and from JSON; parse walks
 * one object and routes each key through parseField, and serialize writes all four back every
 * time.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MixConfig$$JsonObjectMapper extends JsonMapper<MixConfig> {
  @Override
  public MixConfig parse(JsonParser jsonParser) throws IOException {
    MixConfig instance=new MixConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example a JSON null, gives null rather than a MixConfig
    // holding zeros.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName=jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance,fieldName,jsonParser);
      // Skips any nested value so that an unexpected object under a known or unknown key cannot be
      // read as further keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MixConfig instance,String fieldName,JsonParser jsonParser) throws IOException {
  if ("bitrate".equals(fieldName)) {
        // getValueAsInt truncates a fraction, so 29.9 gives 29, and gives 0 for a value it cannot
        // convert; a key that never appears leaves the field at 0.
        instance.bitrate = jsonParser.getValueAsInt();
  } else if ("fps".equals(fieldName)) {
        instance.fps = jsonParser.getValueAsInt();
  } else if ("height".equals(fieldName)) {
        instance.height = jsonParser.getValueAsInt();
  } else if ("width".equals(fieldName)) {
        instance.width = jsonParser.getValueAsInt();
  }
  }

  @Override
  public void serialize(MixConfig object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // There is no null check for ints, so every key is always written; an unset size comes out as
    // 0.
    jsonGenerator.writeNumberField("bitrate", object.bitrate);
    jsonGenerator.writeNumberField("fps", object.fps);
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
