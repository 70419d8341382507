package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveNormalToast$$JsonObjectMapper extends JsonMapper<LiveNormalToast> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public LiveNormalToast parse(w22 jsonParser)
      throws IOException {
    LiveNormalToast instance = new LiveNormalToast();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input returns null rather than an empty toast.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Unknown keys reach parseField and are ignored there, so those fields keep their defaults.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveNormalToast instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("block_anchor".equals(fieldName)) {
      instance.blockAnchor = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.K(null);
    } else if ("content_en".equals(fieldName)) {
      instance.contentEn = jsonParser.K(null);
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.G();
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LiveNormalToast object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // blockAnchor is always written through the shared converter, even when false.
    booleanConverter.serialize(object.blockAnchor, "block_anchor", true, jsonGenerator);
    if (object.content != null) {
      jsonGenerator.M("content", object.content);
    }
    if (object.contentEn != null) {
      jsonGenerator.M("content_en", object.contentEn);
    }
    // duration is a primitive, so it is always written, as 0 when never set. Null strings are
    // skipped.
    jsonGenerator.C("duration", object.duration);
    if (object.location != null) {
      jsonGenerator.M("location", object.location);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
