/*
 * Converts ImagePublishLogInfo to and from JSON with LoganSquare's Jackson streaming API. parse
 * walks one object and hands each field to parseField, which sets the matching field by its key.
 * serialize writes the fields back under the same keys. String fields are written only when
 * non-null, but status, end and begin are primitives and are always written. A parsed object that
 * lacks those keys keeps whatever values the new instance started with.
 */
package com.quaronia.common.network.info;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ImagePublishLogInfo$$JsonObjectMapper extends JsonMapper<ImagePublishLogInfo> {
  @Override
  public ImagePublishLogInfo parse(JsonParser jsonParser) throws IOException {
    ImagePublishLogInfo instance = new ImagePublishLogInfo();
    // A parser fresh from a factory has no current token yet, so one step is taken to reach the
    // opening brace. A parser already positioned inside a larger document is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array, a scalar or a JSON null, is skipped whole
    // and yields null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren steps over any nested object or array value, including
      // values under unknown keys, so the next nextToken lands on the following field name. For
      // scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ImagePublishLogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("act".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for values it cannot render as text.
      instance.act = jsonParser.getValueAsString(null);
    } else if ("ip".equals(fieldName)) {
      instance.ip = jsonParser.getValueAsString(null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString(null);
    } else if ("response".equals(fieldName)) {
      instance.response = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // getValueAsInt converts numeric strings and floats where it can and gives 0 for null or
      // unconvertible values. The getValueAsLong calls below behave the same way.
      instance.status = jsonParser.getValueAsInt();
    } else if ("session".equals(fieldName)) {
      instance.session = jsonParser.getValueAsString(null);
    } else if ("end".equals(fieldName)) {
      instance.end = jsonParser.getValueAsLong();
    } else if ("begin".equals(fieldName)) {
      instance.begin = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(ImagePublishLogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.act != null) {
      jsonGenerator.writeStringField("act", object.act);
    }
    if (object.ip != null) {
      jsonGenerator.writeStringField("ip", object.ip);
    }
    if (object.domain != null) {
      jsonGenerator.writeStringField("domain", object.domain);
    }
    if (object.response != null) {
      jsonGenerator.writeStringField("response", object.response);
    }
    jsonGenerator.writeNumberField("status", object.status);
    if (object.session != null) {
      jsonGenerator.writeStringField("session", object.session);
    }
    jsonGenerator.writeNumberField("end", object.end);
    jsonGenerator.writeNumberField("begin", object.begin);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
