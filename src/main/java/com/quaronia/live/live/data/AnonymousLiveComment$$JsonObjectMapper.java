/*
 * Maps AnonymousLiveComment to JSON by reusing the LiveComment mapper for every field, so both
 * types share one JSON shape and only the object created by parse differs.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AnonymousLiveComment$$JsonObjectMapper extends JsonMapper<AnonymousLiveComment> {
  public static final JsonMapper<LiveComment> LIVECOMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveComment.class);

  @Override
  public AnonymousLiveComment parse(JsonParser jsonParser) throws IOException {
    AnonymousLiveComment instance = new AnonymousLiveComment();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null, returns null after skipping any array or
    // object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AnonymousLiveComment instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The class declares no JSON fields of its own, so every key, known or not, goes to the
    // LiveComment mapper, which fills this instance as a LiveComment.
    LIVECOMMENT__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(AnonymousLiveComment object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false makes the LiveComment mapper write its fields into the object opened here rather than
    // a nested one.
    LIVECOMMENT__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
