/*
 * Maps PlayUrl.Pojo to and from JSON. It has two members, url and backup_url, and both hold the
 * same nested shape. One shared UrlPojo mapper, fetched when this class loads, parses and writes
 * both. The JSON key backup_url is bound to the Java field backupUrl.
 */
package com.quaronia.live.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PlayUrl$Pojo$$JsonObjectMapper extends JsonMapper<PlayUrl.Pojo> {
  /**
   * Public and static, so one mapper instance serves both fields here and any other code that
   * reads it.
   */
  public static final JsonMapper<PlayUrl.Pojo.UrlPojo> urlPojoMapper = LoganSquare.mapperFor(PlayUrl.Pojo.UrlPojo.class);

  @Override
  public PlayUrl.Pojo parse(JsonParser jsonParser) throws IOException {
    PlayUrl.Pojo instance = new PlayUrl.Pojo();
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
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any unrecognized key, so only url and backup_url are read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayUrl.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // A JSON null or a non-object here sets the field to null.
      instance.url = urlPojoMapper.parse(jsonParser);
    } else if ("backup_url".equals(fieldName)) {
      // Only the snake_case key is recognized; a backupUrl key in the JSON is skipped.
      instance.backupUrl = urlPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PlayUrl.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each nested object is written only when it is non-null, so a missing backup stays absent in
    // the output.
    if (object.url != null) {
      jsonGenerator.writeFieldName("url");
      urlPojoMapper.serialize(object.url, jsonGenerator, true);
    }
    if (object.backupUrl != null) {
      jsonGenerator.writeFieldName("backup_url");
      urlPojoMapper.serialize(object.backupUrl, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
