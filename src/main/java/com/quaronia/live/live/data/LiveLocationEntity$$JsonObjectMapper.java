/*
 * Maps LiveLocationEntity to and from JSON. It handles its own location and location_id keys and
 * delegates every other key to the BaseRespData mapper, so inherited fields land in the same
 * object. parse stops at the object's closing brace and returns null when the value isn't an
 * object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveLocationEntity$$JsonObjectMapper extends JsonMapper<LiveLocationEntity> {
  public static final JsonMapper<BaseRespData> BASE_RESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LiveLocationEntity parse(JsonParser jp) throws IOException {
    LiveLocationEntity object = new LiveLocationEntity();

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
  public void parseField(LiveLocationEntity object, String fieldName, JsonParser jp)
      throws IOException {
      if ("location".equals(fieldName)) {
            object.location=jp.getValueAsString(null);
      } else if ("location_id".equals(fieldName)) {
            object.locationId=jp.getValueAsInt();
      } else {
            // Any key other than these two goes to the base mapper, which fills the inherited
            // fields on this same object.
            BASE_RESP_DATA__JSONOBJECTMAPPER.parseField(object,fieldName,jp);
      }
  }

  @Override
  public void serialize(LiveLocationEntity object, JsonGenerator jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.location != null) {
      jgen.writeStringField("location", object.location);
    }
    jgen.writeNumberField("location_id", object.locationId);
    // Passing false keeps the base fields inside this object instead of opening a nested one, and
    // they are written after location and location_id.
    BASE_RESP_DATA__JSONOBJECTMAPPER.serialize(object,jgen,false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
