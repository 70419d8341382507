/*
 * Maps LiveShare.Pojo to and from JSON with the keys id, user and live. The nested user and live
 * objects are delegated to their own mappers, which are fetched once through LoganSquare.mapperFor
 * when this class loads. parse walks the object's fields in order, and parseField fills the
 * matching field. serialize writes id always and each nested object only when it is non-null.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.Live;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveShare$Pojo$$JsonObjectMapper extends JsonMapper<LiveShare.Pojo> {
  private static final JsonMapper<LiveShare.Pojo.UserPojo> COM_QUARONIA_LIVE_FEED_DATA_LIVESHARE_POJO_USERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveShare.Pojo.UserPojo.class);

  private static final JsonMapper<Live.Pojo> COM_QUARONIA_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public LiveShare.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveShare.Pojo instance = new LiveShare.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object, including JSON null, gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value, lets parseField consume it, and then
    // skips any object or array left unread, such as an unknown key's value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveShare.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A missing id leaves 0; getValueAsLong also gives 0 for values it cannot convert, such as
      // null or non-numeric text.
      instance.id = jsonParser.getValueAsLong();
    } else if ("user".equals(fieldName)) {
      // The nested mapper returns null for JSON null, so user stays null in that case.
      instance.user = COM_QUARONIA_LIVE_FEED_DATA_LIVESHARE_POJO_USERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live".equals(fieldName)) {
      instance.live = COM_QUARONIA_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveShare.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so a share parsed without an id is written back with id 0.
    jsonGenerator.writeNumberField("id", object.id);
    // Null nested objects are left out entirely instead of being written as JSON null.
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      // Passing true makes the nested mapper write its own braces after the field name.
      COM_QUARONIA_LIVE_FEED_DATA_LIVESHARE_POJO_USERPOJO__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (object.live != null) {
      jsonGenerator.writeFieldName("live");
      COM_QUARONIA_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
