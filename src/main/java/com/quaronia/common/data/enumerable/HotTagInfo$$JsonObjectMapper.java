package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class HotTagInfo$$JsonObjectMapper extends JsonMapper<HotTagInfo> {

  @Override
  public HotTagInfo parse(JsonParser jsonParser) throws IOException {
    HotTagInfo instance = new HotTagInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input yields null instead of an empty tag.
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
  public void parseField(HotTagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only tag_id, tag_name and tag_type are read. Any other key is ignored.
    if ("tag_id".equals(fieldName)) {
      instance.tagId = jsonParser.K(null);
    } else if ("tag_name".equals(fieldName)) {
      instance.tagName = jsonParser.K(null);
    } else if ("tag_type".equals(fieldName)) {
      instance.tagType = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(HotTagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are left out, so a round trip drops those keys rather than writing null.
    if (object.tagId != null) {
      jsonGenerator.M("tag_id", object.tagId);
    }
    if (object.tagName != null) {
      jsonGenerator.M("tag_name", object.tagName);
    }
    if (object.tagType != null) {
      jsonGenerator.M("tag_type", object.tagType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
