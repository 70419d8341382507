/*
 * Reads and writes ShortVideo as a flat JSON object. parse returns null for anything but an
 * object, hands each key's value to parseField, and skips containers that parseField left unread.
 * disable_audio goes through the shared BooleanTypeConverter, and numbers go through Jackson's
 * coercing getters. serialize always writes the three numeric fields and disable_audio, but writes
 * string fields only when they are non-null. uuid is not part of the JSON.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShortVideo$$JsonObjectMapper extends JsonMapper<ShortVideo> {
  /**
   * A single static converter is shared by parse and serialize for disable_audio, so every mapper
   * instance uses the same object.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public ShortVideo parse(JsonParser jsonParser) throws IOException {
    ShortVideo instance = new ShortVideo();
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
  public void parseField(ShortVideo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("disable_audio".equals(fieldName)) {
      // The converter decides which JSON values count as true. booleanValue then unboxes its
      // result into the primitive field.
      instance.disableAudio = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("resolution_height".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as a number, such as null or a
      // non-numeric string, so a missing or unusable size reads as 0.
      instance.resolutionHeight = jsonParser.getValueAsInt();
    } else if ("upload_cover".equals(fieldName)) {
      instance.uploadCover = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("vid".equals(fieldName)) {
      // An unreadable vid likewise becomes 0, while a numeric string such as "42" is parsed to 42.
      instance.vid = jsonParser.getValueAsLong();
    } else if ("watch_num_desc".equals(fieldName)) {
      instance.watchNumDesc = jsonParser.getValueAsString(null);
    } else if ("resolution_width".equals(fieldName)) {
      instance.resolutionWidth = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ShortVideo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }

    // Passing true makes the converter write the "disable_audio" key before the value. The field
    // is written whether it is true or false.
    booleanConverter.serialize(object.disableAudio, "disable_audio", true, jsonGenerator);
    // Primitive fields have no null state, so an unset 0 is written as 0 and cannot be told apart
    // from a zero that came in through JSON.
    jsonGenerator.writeNumberField("resolution_height", object.resolutionHeight);
    if (object.uploadCover != null) {
      jsonGenerator.writeStringField("upload_cover", object.uploadCover);
    }

    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }

    jsonGenerator.writeNumberField("vid", object.vid);
    if (object.watchNumDesc != null) {
      jsonGenerator.writeStringField("watch_num_desc", object.watchNumDesc);
    }

    jsonGenerator.writeNumberField("resolution_width", object.resolutionWidth);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
