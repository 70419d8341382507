/*
 * Converts WithToastResp to and from JSON with LoganSquare over Jackson's streaming parser and
 * generator. parse walks the object field by field and hands each to parseField. parseField fills
 * is_success and toast and sends every other name to BaseRespData's mapper. serialize writes this
 * class's fields, then the parent's fields, into the same JSON object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class WithToastResp$$JsonObjectMapper extends JsonMapper<WithToastResp> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public WithToastResp parse(JsonParser jsonParser) throws IOException {
    WithToastResp instance = new WithToastResp();
    // A fresh parser has no current token yet, so it is moved onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not a JSON object is skipped as a whole subtree and gives null, not an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop step starts on a field name and moves to its value. skipChildren then moves past
    // any nested object or array the field parser did not consume, so the next nextToken lands on
    // the next field.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WithToastResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_success".equals(fieldName)) {
      // Jackson yields false when the value cannot be read as a boolean.
      instance.isSuccess = jsonParser.getValueAsBoolean();
    } else if ("toast".equals(fieldName)) {
      instance.toast = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WithToastResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("is_success", object.isSuccess);
    // toast is omitted when null, but is_success is always written.
    if (object.toast != null) {
      jsonGenerator.writeFieldName("toast");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.toast, jsonGenerator, true);
    }
    // false keeps the parent's fields in the object already open instead of nesting a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
