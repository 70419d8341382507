package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LivePermissionData$$JsonObjectMapper extends JsonMapper<LivePermissionData> {
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LivePermissionData parse(w22 jsonParser)
      throws IOException {
    LivePermissionData instance = new LivePermissionData();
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
  public void parseField(LivePermissionData instance, String fieldName,
      w22 jsonParser) throws IOException {
    if ("stage".equals(fieldName)) {
      instance.setStage(jsonParser.G());
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.K(null));
    } else {
      baseRespMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePermissionData object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // stage is always written, as 0 when unset.
    jsonGenerator.C("stage", object.getStage());
    if (object.getUrl() != null) {
      jsonGenerator.M("url", object.getUrl());
    }
    // Passing false keeps the base fields inside this object instead of a nested one. This call
    // must therefore stay between the opening and closing writes.
    baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
