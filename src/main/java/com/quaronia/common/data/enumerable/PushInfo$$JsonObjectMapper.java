/*
 * Reads and writes PushInfo as a flat JSON object of four string keys and one boolean key. parse
 * steps onto the object, and parseField handles each key and ignores unknown ones. serialize
 * leaves out null strings but always writes need_show_time through the shared
 * BooleanTypeConverter.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PushInfo$$JsonObjectMapper extends JsonMapper<PushInfo> {
  /**
   * One converter instance shared for reading and writing the need_show_time flag.
   */
  public static final BooleanTypeConverter BOOLEANTYPECONVERTER = new BooleanTypeConverter();

  @Override
  public PushInfo parse(JsonParser jsonParser) throws IOException {
    PushInfo instance = new PushInfo();
    // A parser that has not been advanced yet has no current token, so move to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped and returns null instead of a default PushInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each value, skipChildren drops nested content that was not read, so the next pass
    // starts at a key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PushInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch leave the instance unchanged.
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("need_show_time".equals(fieldName)) {
      // The flag goes through the converter instead of being read as a plain JSON boolean.
      instance.needShowTime = BOOLEANTYPECONVERTER.parse(jsonParser).booleanValue();
    } else if ("right_icon".equals(fieldName)) {
      instance.rightIcon = jsonParser.getValueAsString(null);
    } else if ("right_label".equals(fieldName)) {
      instance.rightLabel = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PushInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so reading the output back leaves those fields null.
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }

    // Always written, even when false, unlike the string fields around it; the converter writes
    // the key itself.
    BOOLEANTYPECONVERTER.serialize(object.needShowTime, "need_show_time", true, jsonGenerator);

    if (object.rightIcon != null) {
      jsonGenerator.writeStringField("right_icon", object.rightIcon);
    }
    if (object.rightLabel != null) {
      jsonGenerator.writeStringField("right_label", object.rightLabel);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
