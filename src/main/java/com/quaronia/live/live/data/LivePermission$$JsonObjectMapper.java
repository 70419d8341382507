package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LivePermission$$JsonObjectMapper extends JsonMapper<LivePermission> {
  /**
   * The nested mapper is looked up once from LoganSquare when this class loads.
   */
  public static final JsonMapper<LivePermission.LiveApplyBean> liveApplyMapper = LoganSquare.mapperFor(LivePermission.LiveApplyBean.class);

  @Override
  public LivePermission parse(w22 jsonParser)
      throws IOException {
    LivePermission instance = new LivePermission();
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
  public void parseField(LivePermission instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("last_live_pic".equals(fieldName)) {
      instance.lastLivePic = jsonParser.K(null);
    } else if ("live_apply".equals(fieldName)) {
      // The nested mapper returns null for non-object values, which leaves liveApply null.
      instance.liveApply = liveApplyMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LivePermission object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.lastLivePic != null) {
      jsonGenerator.M("last_live_pic", object.lastLivePic);
    }
    // live_apply is omitted when null. Otherwise the nested object is written with its own start
    // and end (true).
    if (object.liveApply != null) {
      jsonGenerator.l("live_apply");
      liveApplyMapper.serialize(object.liveApply, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
