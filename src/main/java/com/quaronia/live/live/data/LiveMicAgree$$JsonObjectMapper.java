/*
 * Maps LiveMicAgree to and from JSON. live_type_info goes through the LiveTypeInfo mapper, and
 * every other key goes through the BaseRespData mapper, which fills the inherited fields on the
 * same object. On output the nested object is written first, then the base fields inside the same
 * braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveMicAgree$$JsonObjectMapper extends JsonMapper<LiveMicAgree> {
  public static final JsonMapper<BaseRespData> BASE_RESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LiveTypeInfo> LIVE_TYPE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public LiveMicAgree parse(JsonParser jp) throws IOException {
    LiveMicAgree object = new LiveMicAgree();

    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveMicAgree object, String fieldName, JsonParser jp) throws IOException {
      if ("live_type_info".equals(fieldName)) {
            // The nested parse leaves the parser on the inner closing brace, so the skipChildren
            // in parse has nothing to skip. A non-object value yields null.
            object.liveTypeInfo=LIVE_TYPE_INFO__JSONOBJECTMAPPER.parse(jp);
      } else {
            BASE_RESP_DATA__JSONOBJECTMAPPER.parseField(object,fieldName,jp);
      }
  }

  @Override
  public void serialize(LiveMicAgree object, JsonGenerator jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.liveTypeInfo != null) {
      jgen.writeFieldName("live_type_info");
      LIVE_TYPE_INFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jgen, true);
    }
    // Passing false merges the base fields into this object rather than wrapping them in a second
    // one.
    BASE_RESP_DATA__JSONOBJECTMAPPER.serialize(object,jgen,false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
