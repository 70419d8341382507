/*
 * Converts JSON objects to and from LiveLinkIngInfo through LoganSquare's mapper API over a
 * Jackson streaming parser and generator. parse walks the object's fields and hands each one to
 * parseField. parseField fills the left and right items through the shared item mapper and passes
 * every other name to the base response mapper. serialize writes the two items when they are
 * present, then lets the base mapper append its own fields into the same open object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveLinkIngInfo$$JsonObjectMapper extends JsonMapper<LiveLinkIngInfo> {
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LiveLinkIngItem> COM_NICE_LIVE_LIVE_DATA_LIVELINKINGITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveLinkIngItem.class);

  @Override
  public LiveLinkIngInfo parse(JsonParser jsonParser) throws IOException {
    LiveLinkIngInfo instance = new LiveLinkIngInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, including JSON null, yields null rather than an empty
    // instance; skipChildren steps over an array so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren passes over any object or array value that was not
      // consumed; when a nested item mapper has already read to its closing brace, it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveLinkIngInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("left".equals(fieldName)) {
      instance.leftItem = COM_NICE_LIVE_LIVE_DATA_LIVELINKINGITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("right".equals(fieldName)) {
      instance.rightItem = COM_NICE_LIVE_LIVE_DATA_LIVELINKINGITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveLinkIngInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.leftItem != null) {
      jsonGenerator.writeFieldName("left");
      COM_NICE_LIVE_LIVE_DATA_LIVELINKINGITEM__JSONOBJECTMAPPER.serialize(object.leftItem, jsonGenerator, true);
    }
    if (object.rightItem != null) {
      jsonGenerator.writeFieldName("right");
      COM_NICE_LIVE_LIVE_DATA_LIVELINKINGITEM__JSONOBJECTMAPPER.serialize(object.rightItem, jsonGenerator, true);
    }
    // Passing false makes the base mapper write its fields into this object instead of opening a
    // second one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
