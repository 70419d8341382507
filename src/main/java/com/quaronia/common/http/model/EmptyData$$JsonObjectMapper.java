/*
 * Maps EmptyData to and from JSON by handing every field to the BaseRespData mapper, so it reads
 * and writes only the inherited "title" key. Parsing follows the same token loop as the base
 * mapper: keys it does not know are skipped, and a value that is not an object yields null.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EmptyData$$JsonObjectMapper extends JsonMapper<EmptyData> {
  /**
   * Looked up once when the class loads and shared by all uses of this mapper.
   */
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public EmptyData parse(JsonParser jsonParser) throws IOException {
    EmptyData instance = new EmptyData();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmptyData instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(EmptyData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false makes the base mapper write its fields into the object opened here instead of
    // starting a nested one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
