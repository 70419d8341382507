/*
 * Maps TagDetailRecommend.TagInfo to and from JSON, reading name as a string and recommend_count
 * as an int through the usual key loop. serialize writes the count back every time.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TagDetailRecommend$TagInfo$$JsonObjectMapper extends JsonMapper<TagDetailRecommend.TagInfo> {
  @Override
  public TagDetailRecommend.TagInfo parse(JsonParser jsonParser) throws IOException {
    TagDetailRecommend.TagInfo instance = new TagDetailRecommend.TagInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, including a null element in the taginfos array, and that null
    // is then added to the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(TagDetailRecommend.TagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("recommend_count".equals(fieldName)) {
      // A missing, null or non-numeric recommend_count yields 0, while the string "5" gives 5.
      instance.recommendCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(TagDetailRecommend.TagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    // Always written, so an unset count appears as 0.
    jsonGenerator.writeNumberField("recommend_count", object.recommendCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
