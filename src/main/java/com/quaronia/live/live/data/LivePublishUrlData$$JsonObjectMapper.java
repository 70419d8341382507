package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePublishUrlData$$JsonObjectMapper extends JsonMapper<LivePublishUrlData> {
  /**
   * Every key other than "publish_url" goes to this mapper for the BaseRespData part.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LivePublishUrlData parse(JsonParser jsonParser) throws IOException {
    LivePublishUrlData instance = new LivePublishUrlData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not an object returns null rather than an empty response.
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
  public void parseField(LivePublishUrlData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("publish_url".equals(fieldName)) {
      instance.setPublishUrl(jsonParser.K(null));
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePublishUrlData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // A null URL leaves out the key instead of writing a JSON null.
    if (object.getPublishUrl() != null) {
      jsonGenerator.M("publish_url", object.getPublishUrl());
    }

    // false keeps the base fields inside this object's braces.
    LivePublishUrlData$$JsonObjectMapper.baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
