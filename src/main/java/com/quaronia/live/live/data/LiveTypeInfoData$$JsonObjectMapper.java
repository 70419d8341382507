package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LiveTypeInfoData$$JsonObjectMapper extends JsonMapper<LiveTypeInfoData> {

  public static final JsonMapper<BaseRespData> BASERESPDATA_JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LiveTypeInfo> LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public LiveTypeInfoData parse(JsonParser jsonParser) throws IOException {
    LiveTypeInfoData instance = new LiveTypeInfoData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(LiveTypeInfoData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Every other key goes to the BaseRespData mapper, so the common response fields land on this
    // same instance.
    if ("live_type_info".equals(fieldName)) {
      instance.liveTypeInfo = LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      BASERESPDATA_JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveTypeInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Left out when null, so a null value comes back as a missing key.
    if (object.liveTypeInfo != null) {
      jsonGenerator.l("live_type_info");
      LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    // Passing false writes the base fields into this object rather than into a nested one; they
    // follow live_type_info in the output.
    BASERESPDATA_JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
