/*
 * Maps RankListData to and from JSON through its getters and setters. It reads "rank" as an int
 * and "url" as a string and ignores any other key. serialize always writes rank and writes url
 * only when it is not null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RankListData$$JsonObjectMapper extends JsonMapper<RankListData> {
  @Override
  public RankListData parse(JsonParser jsonParser) throws IOException {
    RankListData instance = new RankListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Walks the object's own keys; a nested value under an ignored key is skipped after parseField
    // returns.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RankListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rank".equals(fieldName)) {
      // A string such as "2" is parsed to 2, and null or non-numeric text gives 0, the same value
      // a missing key leaves.
      instance.setRank(jsonParser.getValueAsInt());
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RankListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written even when 0, since the int field cannot tell 0 from unset.
    jsonGenerator.writeNumberField("rank", object.getRank());
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
