/*
 * Reads and writes the outer upload-token response with Jackson's streaming API for LoganSquare.
 * parse walks one JSON object key by key, and parseField stores the integer code and hands the
 * nested data object to the TokenPojo mapper. serialize writes the same two keys back. The nested
 * mapper is looked up once into a static field, so parsing and serializing both reuse it.
 */
package com.quaronia.live.publish.video.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UploadToken$Pojo$$JsonObjectMapper extends JsonMapper<com.quaronia.live.publish.video.api.UploadToken.Pojo> {
  private static final JsonMapper<com.quaronia.live.publish.video.api.UploadToken.Pojo.TokenPojo> tokenPojoMapper = LoganSquare.mapperFor(com.quaronia.live.publish.video.api.UploadToken.Pojo.TokenPojo.class);

  @Override
  public final com.quaronia.live.publish.video.api.UploadToken.Pojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.publish.video.api.UploadToken.Pojo instance = new com.quaronia.live.publish.video.api.UploadToken.Pojo();
        // A fresh parser has no current token yet, so it is advanced once; when called for a
        // nested value, the parser already sits on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other token, such as a top-level JSON null, is skipped whole and yields null instead
        // of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);

            // skipChildren discards any object or array value that parseField did not consume,
            // such as an unknown nested key, so the loop stays aligned on field names; on scalar
            // values it does nothing.
            jsonParser.skipChildren();
        }

    return instance;
  }

  @Override
  public final void parseField(com.quaronia.live.publish.video.api.UploadToken.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as a number, and a missing key
      // leaves the field at 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      instance.data = tokenPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(com.quaronia.live.publish.video.api.UploadToken.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

    // code is always written, even when 0, whereas data is written only when it is non-null.
    jsonGenerator.writeNumberField("code", object.code);

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      tokenPojoMapper.serialize(object.data, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
  }
}
