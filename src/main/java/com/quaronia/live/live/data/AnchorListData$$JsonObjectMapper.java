package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps AnchorListData through its getters and setters; liveLinkType and user are not part of the
 * JSON.
 */
public final class AnchorListData$$JsonObjectMapper extends JsonMapper<AnchorListData> {
  public static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public AnchorListData parse(w22 jsonParser) throws IOException {
    AnchorListData instance = new AnchorListData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value returns null here, so initUser never runs for it.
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
    // Called after the loop so userInfo is final. It also runs when user_info was absent.
    instance.initUser();
    return instance;
  }

  @Override
  public void parseField(AnchorListData instance, String fieldName, w22 jsonParser) throws IOException {
    // Keys that match no branch are ignored.
    if ("able_multis".equals(fieldName)) {
      instance.setAbleMultis(jsonParser.K(null));
    } else if ("lid".equals(fieldName)) {
      instance.setLid(jsonParser.K(null));
    } else if ("multis_content".equals(fieldName)) {
      instance.setMultisContent(jsonParser.K(null));
    } else if ("reason".equals(fieldName)) {
      instance.setReason(jsonParser.K(null));
    } else if ("user_info".equals(fieldName)) {
      instance.setUserInfo(COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(AnchorListData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.getAbleMultis() != null) {
      jsonGenerator.M("able_multis", object.getAbleMultis());
    }
    if (object.getLid() != null) {
      jsonGenerator.M("lid", object.getLid());
    }
    if (object.getMultisContent() != null) {
      jsonGenerator.M("multis_content", object.getMultisContent());
    }
    if (object.getReason() != null) {
      jsonGenerator.M("reason", object.getReason());
    }
    // Only userInfo is written, never user, which is rebuilt from user_info on the next parse.
    if (object.getUserInfo() != null) {
      jsonGenerator.l("user_info");
      COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.getUserInfo(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
