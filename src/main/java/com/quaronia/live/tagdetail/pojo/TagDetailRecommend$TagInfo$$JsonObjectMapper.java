package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps one recommended tag. Only "name" and "recommend_count" are read, and other keys are
 * ignored.
 */
public final class TagDetailRecommend$TagInfo$$JsonObjectMapper extends JsonMapper<TagDetailRecommend.TagInfo> {
  @Override
  public TagDetailRecommend.TagInfo parse(w22 jsonParser) throws IOException {
    TagDetailRecommend.TagInfo instance = new TagDetailRecommend.TagInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailRecommend.TagInfo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    }
    else if ("recommend_count".equals(fieldName)) {
      // recommendCount stays 0 when the key is absent.
      instance.recommendCount = jsonParser.G();
    }
  }

  @Override
  public void serialize(TagDetailRecommend.TagInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }

    // recommendCount is always written, as 0 when unset, while a null name is omitted.
    jsonGenerator.C("recommend_count", object.recommendCount);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
