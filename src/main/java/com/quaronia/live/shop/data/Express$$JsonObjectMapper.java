/*
 * Converts Express to and from a JSON object with six keys. parseField sets the matching field,
 * reading "edit" through the shared BooleanTypeConverter and "send_time" as a long. serialize
 * writes the keys in alphabetical order and leaves out null strings, while edit and send_time are
 * always present.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Express$$JsonObjectMapper extends JsonMapper<Express> {

  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public Express parse(JsonParser jsonParser) throws IOException {
    Express instance = new Express();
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
  public void parseField(Express instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countdown_txt".equals(fieldName)) {
      instance.countdownTxt = jsonParser.getValueAsString(null);
    } else if ("edit".equals(fieldName)) {
      // The converter reads the raw JSON value, and its Boolean result is unboxed into the
      // primitive field.
      instance.edit = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("express_company".equals(fieldName)) {
      instance.expressCompany = jsonParser.getValueAsString(null);
    } else if ("express_txt".equals(fieldName)) {
      instance.expressTxt = jsonParser.getValueAsString(null);
    } else if ("send_time".equals(fieldName)) {
      // Falls back to 0 when the value is null or not a number; a numeric string such as "1700" is
      // parsed as 1700.
      instance.sendTime = jsonParser.getValueAsLong();
    } else if ("tracking_number".equals(fieldName)) {
      instance.trackingNumber = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Express object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.countdownTxt != null) {
      jsonGenerator.writeStringField("countdown_txt", object.countdownTxt);
    }
    // Passing true makes the converter write the "edit" key before the value, because no field
    // name was written here.
    booleanConverter.serialize(object.edit, "edit", true, jsonGenerator);
    if (object.expressCompany != null) {
      jsonGenerator.writeStringField("express_company", object.expressCompany);
    }
    if (object.expressTxt != null) {
      jsonGenerator.writeStringField("express_txt", object.expressTxt);
    }
    // sendTime is written even when it is 0, so parsing the output gives back the same value.
    jsonGenerator.writeNumberField("send_time", object.sendTime);
    if (object.trackingNumber != null) {
      jsonGenerator.writeStringField("tracking_number", object.trackingNumber);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
