package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveLocationEntity$$JsonObjectMapper extends JsonMapper<LiveLocationEntity> {
  public static final JsonMapper<BaseRespData> BASE_RESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LiveLocationEntity parse(w22 jp) throws IOException {
    LiveLocationEntity object = new LiveLocationEntity();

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
   * Keys not named here go to the BaseRespData mapper, so the shared response fields are filled
   * too. A key handled here never reaches the base mapper.
   */
  @Override
  public void parseField(LiveLocationEntity object, String fieldName, w22 jp)
      throws IOException {
      if ("location".equals(fieldName)) {
            object.location=jp.K(null);
      } else if ("location_id".equals(fieldName)) {
            object.locationId=jp.G();
      } else {
            BASE_RESP_DATA__JSONOBJECTMAPPER.parseField(object,fieldName,jp);
      }
  }

  @Override
  public void serialize(LiveLocationEntity object, p22 jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    if (object.location != null) {
      jgen.M("location", object.location);
    }
    // Always written, so an unset locationId goes out as 0.
    jgen.C("location_id", object.locationId);
    // Base fields are written with writeStartAndEnd false, so they land inside this same object
    // instead of a nested one.
    BASE_RESP_DATA__JSONOBJECTMAPPER.serialize(object,jgen,false);
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
