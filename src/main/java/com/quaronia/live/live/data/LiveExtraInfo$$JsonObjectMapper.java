/*
 * Converts LiveExtraInfo to and from JSON. Its two nested values go to separate mappers, both
 * fetched once into static fields: live_pop_info goes to the LiveTryTask mapper and
 * super_new_star_info to the SuperNewStarInfo mapper. parse drives parseField one key at a time,
 * and serialize writes only the non-null fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveExtraInfo$$JsonObjectMapper extends JsonMapper<LiveExtraInfo> {
  private static final JsonMapper<LiveExtraInfo.SuperNewStarInfo> com_quaronia_live_live_data_LiveExtraInfo_SuperNewStarInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveExtraInfo.SuperNewStarInfo.class);
  private static final JsonMapper<LiveTryTask> com_quaronia_live_live_data_LiveTryTask__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTryTask.class);

  @Override
  public final LiveExtraInfo parse(JsonParser jsonParser) throws IOException {
    LiveExtraInfo instance = new LiveExtraInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and yields null, so a caller's field
    // stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on key boundaries when a value was not fully read, for example an
      // object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveExtraInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each nested mapper either reads its whole object, leaving the parser on its END_OBJECT, or
    // returns null for JSON null or any other non-object.
    if ("live_pop_info".equals(fieldName)) {
      instance.livePopInfo = com_quaronia_live_live_data_LiveTryTask__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show_history_pass_callback".equals(fieldName)) {
      // A number here is kept as its text; for example, 1 becomes "1".
      instance.showHistoryPassCallback = jsonParser.getValueAsString((String) null);
    } else if ("super_new_star_info".equals(fieldName)) {
      instance.superNewStarInfo = com_quaronia_live_live_data_LiveExtraInfo_SuperNewStarInfo__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(LiveExtraInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields are written in a fixed order, and a null field is left out rather than written as
    // JSON null.
    if (object.livePopInfo != null) {
      jsonGenerator.writeFieldName("live_pop_info");
      com_quaronia_live_live_data_LiveTryTask__JSONOBJECTMAPPER.serialize(object.livePopInfo, jsonGenerator, true);
    }
    if (object.showHistoryPassCallback != null) {
      jsonGenerator.writeStringField("show_history_pass_callback", object.showHistoryPassCallback);
    }
    if (object.superNewStarInfo != null) {
      jsonGenerator.writeFieldName("super_new_star_info");
      com_quaronia_live_live_data_LiveExtraInfo_SuperNewStarInfo__JSONOBJECTMAPPER.serialize(object.superNewStarInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
