/*
 * Maps StateForAndroidData to and from JSON, handling its own four keys through its setters and
 * getters and handing every other key to the BaseRespData mapper. parse drives the field loop and
 * parseField dispatches each key. serialize writes the subclass fields first and then lets the
 * parent mapper add its fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class StateForAndroidData$$JsonObjectMapper extends JsonMapper<com.quaronia.live.data.enumerable.StateForAndroidData> {
  /**
   * Obtained once at class load; parseField uses it for unrecognised keys and serialize uses it
   * for inherited fields.
   */
  private static final JsonMapper<com.quaronia.common.http.model.BaseRespData> parentObjectMapper = LoganSquare.mapperFor(com.quaronia.common.http.model.BaseRespData.class);
  @Override
  public com.quaronia.live.data.enumerable.StateForAndroidData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.StateForAndroidData instance = new com.quaronia.live.data.enumerable.StateForAndroidData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON value that is not an object gives null, not an instance with default values.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.live.data.enumerable.StateForAndroidData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("info".equals(fieldName)) {
      instance.setInfo(jsonParser.getValueAsString(null));
    } else if ("limit_time".equals(fieldName)) {
      // A value that cannot be read as an int gives 0, as does a missing key.
      instance.setLimitTime(jsonParser.getValueAsInt());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else {
      // Keys not matched above fall through to the BaseRespData mapper, which fills inherited
      // fields on the same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(com.quaronia.live.data.enumerable.StateForAndroidData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getInfo() != null) {
      jsonGenerator.writeStringField("info", object.getInfo());
    }
    // limit_time is always written because it is a primitive; the three strings are skipped when
    // null.
    jsonGenerator.writeNumberField("limit_time", object.getLimitTime());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // Passing false stops the parent mapper from opening a second object, so its fields land in
    // the one opened here, after the subclass fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
