/*
 * Maps LivePublishUrlData, a BaseRespData response with a single publish_url string. parseField
 * fills publish_url through the setter and passes every other key to the BaseRespData mapper.
 * serialize writes publish_url only when it is not null, then has the base mapper add its fields
 * without opening a new object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePublishUrlData$$JsonObjectMapper extends JsonMapper<LivePublishUrlData> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public LivePublishUrlData parse(JsonParser jsonParser) throws IOException {
    LivePublishUrlData instance = new LivePublishUrlData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A response body that is not an object, such as JSON null, parses to null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested value left unread, so the next token is a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePublishUrlData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("publish_url".equals(fieldName)) {
      instance.setPublishUrl(jsonParser.getValueAsString(null));
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePublishUrlData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPublishUrl() != null) {
      jsonGenerator.writeStringField("publish_url", object.getPublishUrl());
    }

    // Passing false stops the base mapper from writing its own braces around the inherited fields.
    LivePublishUrlData$$JsonObjectMapper.baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
