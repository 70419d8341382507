/*
 * Maps the inner token object of the upload-token response to and from JSON. parse loops over the
 * object's keys, parseField copies the three recognised string fields, and serialize writes back
 * only those that are non-null. The outer response mapper calls parse while the parser already
 * points at this object's START_OBJECT, so the null-token step matters only for standalone use.
 */
package com.quaronia.live.publish.video.api;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UploadToken$Pojo$TokenPojo$$JsonObjectMapper extends JsonMapper<com.quaronia.live.publish.video.api.UploadToken.Pojo.TokenPojo> {
  @Override
  public final com.quaronia.live.publish.video.api.UploadToken.Pojo.TokenPojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.publish.video.api.UploadToken.Pojo.TokenPojo instance = new com.quaronia.live.publish.video.api.UploadToken.Pojo.TokenPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null for data lands here and returns null, leaving the outer Pojo.data null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);

            // Skips the contents of nested object or array values, which parseField never reads,
            // so the next nextToken lands on a field name.
            jsonParser.skipChildren();
        }

    return instance;
  }

  @Override
  public final void parseField(com.quaronia.live.publish.video.api.UploadToken.Pojo.TokenPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than the three listed fall through every test and are ignored.
    if ("name".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, an object or an array, and returns
      // the text of scalars, so a numeric name such as 7 becomes "7".
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("service_type".equals(fieldName)) {
      instance.serviceType = jsonParser.getValueAsString((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(com.quaronia.live.publish.video.api.UploadToken.Pojo.TokenPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

    // Null fields are omitted rather than written as JSON null; parsing the output therefore
    // leaves them null again.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.serviceType != null) {
      jsonGenerator.writeStringField("service_type", object.serviceType);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }

    if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
  }
}
