/*
 * Maps the live permission response, whose class extends the common base response, to and from
 * JSON. parseField handles stage and url itself and passes every other key to the base response
 * mapper. As a result, one flat JSON object fills both the subclass and inherited fields.
 * serialize writes the subclass fields and then the base fields inside the same braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LivePermissionData$$JsonObjectMapper extends JsonMapper<LivePermissionData> {
  /**
   * Looked up once and used for the fields inherited from the base response.
   */
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LivePermissionData parse(JsonParser jsonParser)
      throws IOException {
    LivePermissionData instance = new LivePermissionData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null instead of an empty response.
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
  public void parseField(LivePermissionData instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("stage".equals(fieldName)) {
      // Goes through the setter. A non-numeric stage gives 0.
      instance.setStage(jsonParser.getValueAsInt());
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    } else {
      // Any key other than stage or url is tried against the base response fields. Keys the base
      // mapper does not know are ignored there.
      baseRespMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePermissionData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // stage is primitive and is always written, 0 included.
    jsonGenerator.writeNumberField("stage", object.getStage());
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    // false keeps the base fields inside this object instead of opening a second nested object.
    baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
