/*
 * Maps LiveCreateExtra to and from a one-key JSON object, and reaches bsToken through its getter
 * and setter rather than through the field.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveCreateExtra$$JsonObjectMapper extends JsonMapper<LiveCreateExtra> {
    @Override
    public LiveCreateExtra parse(JsonParser jsonParser) throws IOException {
        LiveCreateExtra liveCreateExtra = new LiveCreateExtra();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, such as an array, is skipped and yields null rather than an empty
        // LiveCreateExtra.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(liveCreateExtra, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
            return liveCreateExtra;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(LiveCreateExtra liveCreateExtra, String str, JsonParser jsonParser) throws IOException {
        // Every other key is dropped, and skipChildren in parse moves past any nested value under
        // it.
        if ("bsToken".equals(str)) {
            liveCreateExtra.setBsToken(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(LiveCreateExtra liveCreateExtra, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // A null token is left out, so the empty object {} parses back to a null bsToken.
        if (liveCreateExtra.getBsToken() != null) {
            jsonGenerator.writeStringField("bsToken", liveCreateExtra.getBsToken());
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
