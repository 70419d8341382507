package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Only "avatar_54" is read, into avatarUrl, whatever the Java field is named. Every other key is
 * ignored.
 */
public final class TagDetailRecommend$UserInfo$$JsonObjectMapper extends JsonMapper<TagDetailRecommend.UserInfo> {
  @Override
  public TagDetailRecommend.UserInfo parse(w22 jsonParser) throws IOException {
    TagDetailRecommend.UserInfo instance = new TagDetailRecommend.UserInfo();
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
  public void parseField(TagDetailRecommend.UserInfo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("avatar_54".equals(fieldName)) {
      instance.avatarUrl = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(TagDetailRecommend.UserInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.avatarUrl != null) {
      // A null avatarUrl omits the key, so the element is written as an object with no fields.
      jsonGenerator.M("avatar_54", object.avatarUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
