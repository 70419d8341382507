/*
 * Maps CheckCancel to JSON. cancel is read and written through a shared BooleanTypeConverter and
 * is_cancel as an int. Any other key is forwarded to the BaseRespData mapper so inherited fields
 * are filled on the same instance. serialize writes both fields unconditionally, then the base
 * fields inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckCancel$$JsonObjectMapper extends JsonMapper<CheckCancel> {
  /**
   * One converter instance is reused for every parse and serialize call.
   */
  public static final BooleanTypeConverter BOOLEANTYPECONVERTER = new BooleanTypeConverter();

  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CheckCancel parse(JsonParser jsonParser) throws IOException {
    CheckCancel instance = new CheckCancel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null after skipping any array or object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckCancel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cancel".equals(fieldName)) {
      instance.cancel = BOOLEANTYPECONVERTER.parse(jsonParser);
    } else if ("is_cancel".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or unconvertible values, so "is_cancel": null yields 0
      // and replaces the -1 default; only a missing key keeps -1.
      instance.isCancel = jsonParser.getValueAsInt();
    } else  {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckCancel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // true asks the converter to write the "cancel" field name itself before the value.
    BOOLEANTYPECONVERTER.serialize(object.cancel, "cancel", true, jsonGenerator);
    jsonGenerator.writeNumberField("is_cancel", object.isCancel);
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
