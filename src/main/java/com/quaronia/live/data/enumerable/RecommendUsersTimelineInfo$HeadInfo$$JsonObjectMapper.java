/*
 * Maps the head block, with keys text, refresh and nextkey, to and from a HeadInfo instance. parse
 * follows the same walk as the other mappers in this package. serialize writes the keys in that
 * order and leaves out null strings.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.YesNoConverter;

public final class RecommendUsersTimelineInfo$HeadInfo$$JsonObjectMapper extends JsonMapper<RecommendUsersTimelineInfo.HeadInfo> {
  public static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public RecommendUsersTimelineInfo.HeadInfo parse(JsonParser jsonParser) throws IOException {
    RecommendUsersTimelineInfo.HeadInfo object = new RecommendUsersTimelineInfo.HeadInfo();
    // Advances a parser that has not been started, so this mapper can be called either directly or
    // for a nested value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RecommendUsersTimelineInfo.HeadInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and returns text
      // for other scalars, so "nextkey": 42 is stored as "42".
      object.headTitle = jsonParser.getValueAsString(null);
    } else if ("refresh".equals(fieldName)) {
      // When refresh is absent, needRefresh keeps its default of false.
      object.needRefresh = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    } else if ("nextkey".equals(fieldName)) {
      object.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RecommendUsersTimelineInfo.HeadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.headTitle != null) {
      jsonGenerator.writeStringField("text", object.headTitle);
    }
    // Always called because needRefresh is a primitive and cannot be null.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.needRefresh, "refresh", true, jsonGenerator);
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
