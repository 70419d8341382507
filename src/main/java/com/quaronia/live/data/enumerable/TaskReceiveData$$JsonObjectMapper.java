/*
 * Converts TaskReceiveData to and from JSON: the StringWithLan mapper parses and writes the toast
 * field, and all other field names go to the BaseRespData mapper. serialize writes toast first,
 * then has the parent mapper append its fields inside the same object, so the result is one flat
 * JSON object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TaskReceiveData$$JsonObjectMapper extends JsonMapper<TaskReceiveData> {
  private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);

  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public TaskReceiveData parse(JsonParser jsonParser) throws IOException {
    TaskReceiveData object = new TaskReceiveData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object body returns null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any object or array value that the parent mapper did not read.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TaskReceiveData object, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("toast".equals(fieldName)) {
      // A toast given as JSON null or as a plain string is not an object, so toast ends up null.
      object.toast = STRING_WITH_LAN_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TaskReceiveData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.toast != null) {
      jsonGenerator.writeFieldName("toast");
      STRING_WITH_LAN_MAPPER.serialize(object.toast, jsonGenerator, true);
    }
    // Passing false keeps the inherited fields inside the object that is already open.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
