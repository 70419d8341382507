package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LiveCreatePermission$$JsonObjectMapper extends JsonMapper<LiveCreatePermission> {
  /**
   * The LiveApplyBean mapper is fetched once from LoganSquare and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<LiveCreatePermission.LiveApplyBean> com_quaronia_live_live_data_LiveCreatePermission_LiveApplyBean__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveCreatePermission.LiveApplyBean.class);

  @Override
  public final LiveCreatePermission parse(JsonParser jsonParser) throws IOException {
    LiveCreatePermission instance = new LiveCreatePermission();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // A value that is not an object gives null, not an instance with all fields null.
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
  public final void parseField(LiveCreatePermission instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are dropped. A repeated key keeps its last value.
    if ("auth".equals(fieldName)) {
      instance.auth = jsonParser.a((String) null);
    } else if ("last_live_pic".equals(fieldName)) {
      instance.lastLivePic = jsonParser.a((String) null);
    } else if ("live_apply".equals(fieldName)) {
      instance.liveApply = com_quaronia_live_live_data_LiveCreatePermission_LiveApplyBean__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("is_realname_auth".equals(fieldName)) {
      instance.realnameAuth = jsonParser.a((String) null);
    }
  }

  @Override
  public final void serialize(LiveCreatePermission object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Each field is written only when non-null, so serializing a parsed instance leaves out keys
    // that were absent or null.
    if (object.auth != null) {
      jsonGenerator.a("auth", object.auth);
    }
    if (object.lastLivePic != null) {
      jsonGenerator.a("last_live_pic", object.lastLivePic);
    }
    if (object.liveApply != null) {
      jsonGenerator.a("live_apply");
      com_quaronia_live_live_data_LiveCreatePermission_LiveApplyBean__JSONOBJECTMAPPER.serialize(object.liveApply, jsonGenerator, true);
    }
    if (object.realnameAuth != null) {
      jsonGenerator.a("is_realname_auth", object.realnameAuth);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
