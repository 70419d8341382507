/*
 * Maps LiveStatus, a live session's status snapshot, to and from JSON together with the
 * BaseRespData fields it inherits. parseField reads the counts and suspend as ints, id as a long
 * and status as a string. Any other key is passed to the BaseRespData mapper. serialize writes the
 * numeric fields unconditionally and status only when non-null, then appends the base-class fields
 * into the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveStatus$$JsonObjectMapper extends JsonMapper<LiveStatus> {
    /**
     * Handles the inherited fields on both the parse and serialize paths.
     */
    public static final JsonMapper<BaseRespData> BASE_RESP_DATA_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public LiveStatus parse(JsonParser jsonParser) throws IOException {
        LiveStatus instance = new LiveStatus();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null instead of a LiveStatus.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested values under keys that neither this mapper nor the base mapper
            // consumed.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("audience_accm_num".equals(fieldName)) {
            instance.audienceAccmNum = jsonParser.getValueAsInt();
        } else if ("audience_num".equals(fieldName)) {
            instance.audienceNum = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            // Read as a long so an id beyond the int range, such as 3000000000, is kept whole.
            instance.id = jsonParser.getValueAsLong();
        } else if ("like_num".equals(fieldName)) {
            instance.likeNum = jsonParser.getValueAsInt();
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.getValueAsString(null);
        } else if ("suspend".equals(fieldName)) {
            instance.suspend = jsonParser.getValueAsInt();
        } else {
            // Keys not matched above are handed to the base mapper.
            BASE_RESP_DATA_MAPPER.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(LiveStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive counts have no null state, so they are always written, as 0 if never set.
        jsonGenerator.writeNumberField("audience_accm_num", object.audienceAccmNum);
        jsonGenerator.writeNumberField("audience_num", object.audienceNum);
        jsonGenerator.writeNumberField("id", object.id);
        jsonGenerator.writeNumberField("like_num", object.likeNum);
        if (object.status != null) {
            jsonGenerator.writeStringField("status", object.status);
        }
        jsonGenerator.writeNumberField("suspend", object.suspend);
        // false keeps the base mapper from opening its own object; this must stay before
        // writeEndObject so the inherited fields land inside it.
        BASE_RESP_DATA_MAPPER.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
