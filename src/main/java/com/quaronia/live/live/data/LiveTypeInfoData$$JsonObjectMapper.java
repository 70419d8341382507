/*
 * Maps LiveTypeInfoData to and from JSON by handling only its own live_type_info key and passing
 * every other key to the BaseRespData mapper, so inherited response fields land in the same
 * instance. The nested object is parsed and written through the LiveTypeInfo mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveTypeInfoData$$JsonObjectMapper extends JsonMapper<LiveTypeInfoData> {

  public static final JsonMapper<BaseRespData> BASERESPDATA_JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LiveTypeInfo> LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public LiveTypeInfoData parse(JsonParser jsonParser) throws IOException {
    LiveTypeInfoData instance = new LiveTypeInfoData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveTypeInfoData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("live_type_info".equals(fieldName)) {
      instance.liveTypeInfo = LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Other keys go to the base mapper rather than being dropped here; whether they are kept
      // depends on that mapper.
      BASERESPDATA_JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveTypeInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.liveTypeInfo != null) {
      jsonGenerator.writeFieldName("live_type_info");
      LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    // Called with writeStartAndEnd false so the base fields are written into this same object
    // after live_type_info instead of opening a nested one; the enclosing braces come only from
    // this method.
    BASERESPDATA_JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
