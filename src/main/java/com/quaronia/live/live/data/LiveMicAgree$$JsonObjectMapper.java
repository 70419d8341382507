package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveMicAgree$$JsonObjectMapper extends JsonMapper<LiveMicAgree> {
  public static final JsonMapper<BaseRespData> BASE_RESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LiveTypeInfo> LIVE_TYPE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public LiveMicAgree parse(w22 jp) throws IOException {
    LiveMicAgree object = new LiveMicAgree();

    if (jp.l() == null) {
      jp.M();
    }
    if (jp.l() != l32.START_OBJECT) {
      jp.N();
      return null;
    }
    while (jp.M() != l32.END_OBJECT) {
      String fieldName = jp.g();
      jp.M();
      parseField(object, fieldName, jp);
      jp.N();
    }
    return object;
  }

  /**
   * Only live_type_info is handled here; every other key goes to the BaseRespData mapper, so base
   * fields are filled from the same object.
   */
  @Override
  public void parseField(LiveMicAgree object, String fieldName, w22 jp) throws IOException {
      if ("live_type_info".equals(fieldName)) {
            object.liveTypeInfo=LIVE_TYPE_INFO__JSONOBJECTMAPPER.parse(jp);
      } else {
            BASE_RESP_DATA__JSONOBJECTMAPPER.parseField(object,fieldName,jp);
      }
  }

  @Override
  public void serialize(LiveMicAgree object, p22 jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    // A null liveTypeInfo omits the key. Otherwise it is written as a nested object with its own
    // braces.
    if (object.liveTypeInfo != null) {
      jgen.l("live_type_info");
      LIVE_TYPE_INFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jgen, true);
    }
    // Base fields are written with writeStartAndEnd false, so they share this object's braces
    // rather than nesting.
    BASE_RESP_DATA__JSONOBJECTMAPPER.serialize(object,jgen,false);
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
