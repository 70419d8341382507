package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * All four fields are strings, and null ones are omitted on write, so an absent key and a null one
 * read back the same.
 */
public final class LiveActivityEntrance$ActivityDetails$$JsonObjectMapper extends JsonMapper<LiveActivityEntrance.ActivityDetails> {
  @Override
  public LiveActivityEntrance.ActivityDetails parse(w22 jsonParser) throws IOException {
    LiveActivityEntrance.ActivityDetails instance = new LiveActivityEntrance.ActivityDetails();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value gives null instead of an empty ActivityDetails.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Unknown keys reach parseField, match no branch and are dropped.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveActivityEntrance.ActivityDetails instance, String fieldName, w22 jsonParser) throws IOException {
    if ("background_color".equals(fieldName)) {
      instance.backgroundColor = (jsonParser.K(null));
    }
    else if ("content".equals(fieldName)) {
      instance.content = (jsonParser.K(null));
    }
    else if ("font_size".equals(fieldName)) {
      instance.fontSize = (jsonParser.K(null));
    }
    else if ("text_color".equals(fieldName)) {
      instance.textColor = (jsonParser.K(null));
    }
  }

  @Override
  public void serialize(LiveActivityEntrance.ActivityDetails object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.backgroundColor != null) {
      jsonGenerator.M("background_color", object.backgroundColor);
    }

    if (object.content != null) {
      jsonGenerator.M("content", object.content);
    }

    if (object.fontSize != null) {
      jsonGenerator.M("font_size", object.fontSize);
    }

    if (object.textColor != null) {
      jsonGenerator.M("text_color", object.textColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
