/*
 * Maps FeedHotVideoConfig to and from JSON with the Jackson streaming parser and generator. parse
 * walks the top-level object and hands each field to parseField. parseField delegates the nested
 * "info" object to the Info mapper and the "show_hot_video" flag to BooleanConverter. serialize
 * writes the same three keys back.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedHotVideoConfig$$JsonObjectMapper extends JsonMapper<FeedHotVideoConfig> {
  /**
   * Static, so every parse and serialize call shares one converter instance.
   */
  protected static final BooleanConverter booleanConverter = new BooleanConverter();

  /**
   * Resolved once from LoganSquare when the class loads, then reused for every nested "info" value
   * in both directions.
   */
  private static final JsonMapper<FeedHotVideoConfig.Info> infoMapper = LoganSquare.mapperFor(FeedHotVideoConfig.Info.class);

  @Override
  public final FeedHotVideoConfig parse(JsonParser jsonParser) throws IOException {
    FeedHotVideoConfig instance = new FeedHotVideoConfig();
    // Advances only when the parser has not been started, so both a fresh parser and one already
    // sitting on the object work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object value yields null rather than an empty config; skipChildren
    // consumes an array value so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField did not consume, e.g. an
      // unknown key holding {"x":1}, so the next nextToken lands on a field name or the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(FeedHotVideoConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      instance.info = infoMapper.parse(jsonParser);
    } else if ("show_hot_video".equals(fieldName)) {
      instance.showHotVideo = booleanConverter.parse(jsonParser);
    } else if ("default_feed_tab".equals(fieldName)) {
      // Jackson returns the text for strings and the textual form for numbers or booleans; JSON
      // null or a container falls back to the null default.
      instance.defaultFeedTab = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(FeedHotVideoConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.info != null) {
      jsonGenerator.writeFieldName("info");
      infoMapper.serialize(object.info, jsonGenerator, true);
    }
    // Written on every call because the field is a primitive with no null case, unlike info and
    // default_feed_tab, which are omitted when null.
    booleanConverter.serialize(object.showHotVideo, "show_hot_video", true, jsonGenerator);
    if (object.defaultFeedTab != null) {
      jsonGenerator.writeStringField("default_feed_tab", object.defaultFeedTab);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
