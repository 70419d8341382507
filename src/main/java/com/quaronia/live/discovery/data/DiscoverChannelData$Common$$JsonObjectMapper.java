package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class DiscoverChannelData$Common$$JsonObjectMapper extends JsonMapper<DiscoverChannelData.Common> {
  @Override
  public DiscoverChannelData.Common parse(JsonParser jsonParser) throws IOException {
    DiscoverChannelData.Common instance = new DiscoverChannelData.Common();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Returns null instead of an empty Common when this token check fails.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverChannelData.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only show_desc_like is read. Every other key is ignored.
    if ("show_desc_like".equals(fieldName)) {
      instance.showDescLike = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(DiscoverChannelData.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // A null value is left out of the output rather than written.
    if (object.showDescLike != null) {
      jsonGenerator.a("show_desc_like", object.showDescLike);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
