/*
 * Maps LivePkResult to and from JSON. parseField hands the pk_result object to the PkResult mapper
 * and every other key to the BaseRespData mapper, so the inherited response fields are filled from
 * the same object. serialize writes pk_result only when it is set and then adds the parent's
 * fields inside the same braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePkResult$$JsonObjectMapper extends JsonMapper<LivePkResult> {
  /**
   * Mapper for the nested result object, looked up once and shared by parse and serialize.
   */
  public static final JsonMapper<PkResult> pkResultMapper = LoganSquare.mapperFor(PkResult.class);
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LivePkResult parse(JsonParser jsonParser) throws IOException {
    LivePkResult instance = new LivePkResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level JSON null or array returns null instead of an empty result.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pk_result".equals(fieldName)) {
      // A JSON null or non-object value leaves pkResult null, since the nested parse returns null
      // for anything but an object.
      instance.pkResult = pkResultMapper.parse(jsonParser);
    } else {
      // Every key other than pk_result is offered to the parent mapper, which fills the inherited
      // fields it knows.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePkResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.pkResult != null) {
      jsonGenerator.writeFieldName("pk_result");
      // true gives the nested result its own braces after the field name.
      pkResultMapper.serialize(object.pkResult, jsonGenerator, true);
    }
    // Passing false keeps the parent's fields in this object instead of opening a new one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
