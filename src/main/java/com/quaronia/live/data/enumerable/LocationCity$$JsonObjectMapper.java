/*
 * Converts LocationCity to and from JSON. The class extends BaseRespData, so BaseRespData's mapper
 * takes every key other than city and city_id when parsing, and it writes its own fields into the
 * same JSON object when serializing.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LocationCity$$JsonObjectMapper extends JsonMapper<LocationCity> {
  /**
   * The parent mapper is looked up once and handles the inherited fields.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LocationCity parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.LocationCity instance = new com.quaronia.live.data.enumerable.LocationCity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any unread nested value so the next key is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationCity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("city_id".equals(fieldName)) {
      instance.cityId = jsonParser.getValueAsString(null);
    } else {
      // Every key that is not city or city_id goes to the BaseRespData mapper, which fills the
      // inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LocationCity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (object.cityId != null) {
      jsonGenerator.writeStringField("city_id", object.cityId);
    }
    // Passing false makes the parent write its fields without its own braces, so they join this
    // object after city and city_id.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
