/*
 * Maps LiveFriendShare.Pojo to and from JSON. parse reads "card_type" and "reason" as strings and
 * hands "live" to the Live.Pojo mapper. serialize writes the three back, omitting nulls.
 * LiveFriendShare.fromPojo then turns the parsed Pojo into the runtime object.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.Live;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveFriendShare$Pojo$$JsonObjectMapper extends JsonMapper<LiveFriendShare.Pojo> {
  /**
   * Resolved once from LoganSquare and reused for every nested "live" value.
   */
  private static final JsonMapper<Live.Pojo> liveMapper = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public final LiveFriendShare.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveFriendShare.Pojo instance = new LiveFriendShare.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or a non-object ends parsing with null, so fromPojo can receive null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unconsumed object or array value, such as an unknown key with nested content,
      // keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveFriendShare.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString((String) null);
    } else if ("live".equals(fieldName)) {
      // A JSON null here yields a null live, since the nested parse returns null for non-objects.
      instance.live = liveMapper.parse(jsonParser);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LiveFriendShare.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    if (object.live != null) {
      jsonGenerator.writeFieldName("live");
      // True makes the nested mapper open and close its own object after the field name.
      liveMapper.serialize(object.live, jsonGenerator, true);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
