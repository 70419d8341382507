/*
 * Maps one CancellationFailureItem to and from a flat JSON object holding five string keys,
 * "show_btn" as a plain boolean, and "is_passed" read through a BooleanTypeConverter. parse loops
 * over the keys, calls parseField for each, then skips any nested value left unread. serialize
 * writes both booleans every time and each string only when it is not null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancellationFailureItem$$JsonObjectMapper extends JsonMapper<CancellationFailureItem> {
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  @Override
  public CancellationFailureItem parse(JsonParser jsonParser) throws IOException {
    CancellationFailureItem instance = new CancellationFailureItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, for example a null inside "claim_list", returns null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys with object or array values are skipped whole here, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CancellationFailureItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_passed".equals(fieldName)) {
      instance.isPassed = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("recall_type".equals(fieldName)) {
      instance.recallType = jsonParser.getValueAsString(null);
    } else if ("show_btn".equals(fieldName)) {
      // getValueAsBoolean reads true, a nonzero integer or the string "true" as true. Anything
      // else, including null, gives false, the same as a missing key.
      instance.showBtn = jsonParser.getValueAsBoolean();
    } else if ("sub_text".equals(fieldName)) {
      instance.subText = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("toast_text".equals(fieldName)) {
      instance.toastText = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CancellationFailureItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The converter writes "is_passed" itself. It comes first here, though parseField accepts the
    // keys in any order.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isPassed, "is_passed", true, jsonGenerator);
    if (object.recallType != null) {
      jsonGenerator.writeStringField("recall_type", object.recallType);
    }
    // A primitive with no null case, so it is always written, as false when unset.
    jsonGenerator.writeBooleanField("show_btn", object.showBtn);
    if (object.subText != null) {
      jsonGenerator.writeStringField("sub_text", object.subText);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.toastText != null) {
      jsonGenerator.writeStringField("toast_text", object.toastText);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
