package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePkResult$$JsonObjectMapper extends JsonMapper<LivePkResult> {
  /**
   * Both mappers are resolved once when the class loads. pkResultMapper handles the nested object,
   * and baseRespDataMapper handles all other keys.
   */
  public static final JsonMapper<PkResult> pkResultMapper = LoganSquare.mapperFor(PkResult.class);
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LivePkResult parse(JsonParser jsonParser) throws IOException {
    LivePkResult instance = new LivePkResult();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null, not an empty instance, when the current token is not an object start.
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
  public void parseField(LivePkResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pk_result".equals(fieldName)) {
      instance.pkResult = pkResultMapper.parse(jsonParser);
    } else {
      // Any key other than pk_result goes to BaseRespData's parsing instead of being dropped.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePkResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // pk_result is omitted when null. When present it is written with its own braces (true).
    if (object.pkResult != null) {
      jsonGenerator.l("pk_result");
      pkResultMapper.serialize(object.pkResult, jsonGenerator, true);
    }
    // false writes the base fields into this object, not into a nested one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
