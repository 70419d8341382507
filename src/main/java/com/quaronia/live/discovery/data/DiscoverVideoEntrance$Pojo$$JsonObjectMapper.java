package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class DiscoverVideoEntrance$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverVideoEntrance.Pojo> {
  private static final JsonMapper<Show.Pojo> POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public DiscoverVideoEntrance.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverVideoEntrance.Pojo instance = new DiscoverVideoEntrance.Pojo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Returns null instead of an empty Pojo when this token check fails.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Keys that parseField does not match are ignored.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverVideoEntrance.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cuted".equals(fieldName)) {
      instance.cuted = jsonParser.a((String) null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.a((String) null);
    } else if ("ratio".equals(fieldName)) {
      // The double result is narrowed to float, so any precision beyond float is lost.
      instance.ratio = (float) jsonParser.a(0.0);
    } else if ("bg".equals(fieldName)) {
      instance.background = POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(DiscoverVideoEntrance.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    if (object.cuted != null) {
      jsonGenerator.a("cuted", object.cuted);
    }
    if (object.desc != null) {
      jsonGenerator.a("desc", object.desc);
    }
    // ratio is a primitive, so it is always written, including 0.
    jsonGenerator.a("ratio", object.ratio);

    // A null background writes no "bg" key.
    if (object.background != null) {
      jsonGenerator.a("bg");
      POJO__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
