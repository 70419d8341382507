/*
 * Maps a timeline separator, whose only key is title, to and from SeparatorInfo.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUsersTimelineInfo$SeparatorInfo$$JsonObjectMapper extends JsonMapper<RecommendUsersTimelineInfo.SeparatorInfo> {
  @Override
  public RecommendUsersTimelineInfo.SeparatorInfo parse(JsonParser jsonParser) throws IOException {
    RecommendUsersTimelineInfo.SeparatorInfo object = new RecommendUsersTimelineInfo.SeparatorInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as "separator": null, is skipped and returns null, so
    // the entry's separatorInfo stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the value of any key other than title, such as a nested object, so the loop resumes
      // at the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RecommendUsersTimelineInfo.SeparatorInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      // Non-string scalars are kept as their text. Null, objects and arrays give null.
      object.recommendTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendUsersTimelineInfo.SeparatorInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null title leaves the key out, so an instance without a title is written as {} when
    // writeStartAndEnd is true.
    if (object.recommendTitle != null) {
      jsonGenerator.writeStringField("title", object.recommendTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
