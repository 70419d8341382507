/*
 * Maps a live list response to and from JSON, adding its own fields on top of those of
 * BaseRespData. parseField handles discover, the paging cursor and stat_id itself. It passes every
 * other key to the BaseRespData mapper, so the inherited fields are filled on the same instance.
 * serialize writes this class's fields first, then asks the parent mapper to append its fields
 * inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveListData$$JsonObjectMapper extends JsonMapper<LiveListData> {
  /**
   * Parent mapper whose parseField and serialize fill and write the inherited fields.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<LiveListData.LiveDiscoverData> COM_NICE_LIVE_DATA_ENUMERABLE_LIVELISTDATA_LIVEDISCOVERDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveListData.LiveDiscoverData.class);

  @Override
  public LiveListData parse(JsonParser jsonParser) throws IOException {
    LiveListData instance = new LiveListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and reported as null, so the caller gets no half-built
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure the field handler left unread, so the loop resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discover".equals(fieldName)) {
      instance.discover = COM_NICE_LIVE_DATA_ENUMERABLE_LIVELISTDATA_LIVEDISCOVERDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      instance.next = jsonParser.getValueAsString(null);
    } else if ("stat_id".equals(fieldName)) {
      instance.statId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.discover != null) {
      jsonGenerator.writeFieldName("discover");
      COM_NICE_LIVE_DATA_ENUMERABLE_LIVELISTDATA_LIVEDISCOVERDATA__JSONOBJECTMAPPER.serialize(object.discover, jsonGenerator, true);
    }

    if (object.next != null) {
      // Only nextkey is written, so input that used next comes back under nextkey.
      jsonGenerator.writeStringField("nextkey", object.next);
    }
    if (object.statId != null) {
      jsonGenerator.writeStringField("stat_id", object.statId);
    }
    // Passing false stops the parent writing a second pair of braces, so its fields go into the
    // object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
