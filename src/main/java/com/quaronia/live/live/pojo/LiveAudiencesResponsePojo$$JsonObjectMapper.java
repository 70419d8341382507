/*
 * Reads and writes LiveAudiencesResponsePojo, whose only field is the audiences list of
 * LiveUser.Pojo. parse walks the top-level object and passes each field name to parseField, which
 * acts only on audiences. serialize writes that list when it is non-null. Each list element is
 * handled by the mapper for LiveUser.Pojo.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.LiveUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveAudiencesResponsePojo$$JsonObjectMapper extends JsonMapper<LiveAudiencesResponsePojo> {
    private static final JsonMapper<LiveUser.Pojo> liveUserMapper = LoganSquare.mapperFor(LiveUser.Pojo.class);

    @Override
    public final LiveAudiencesResponsePojo parse(JsonParser jSONParser) throws IOException {
        LiveAudiencesResponsePojo instance = new LiveAudiencesResponsePojo();
        if (jSONParser.getCurrentToken() == null) {
            jSONParser.nextToken();
        }
        // Input that is not an object, including JSON null, returns null, so callers must check
        // for it.
        if (jSONParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jSONParser.skipChildren();
            return null;
        }
        while (jSONParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jSONParser.getCurrentName();
            jSONParser.nextToken();
            parseField(instance, fieldName, jSONParser);
            // Unknown fields fall through parseField untouched, and skipChildren here passes over
            // their nested content so the loop stays aligned on field names.
            jSONParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(LiveAudiencesResponsePojo object, String fieldName, JsonParser jSONParser) throws IOException {
        if ("audiences".equals(fieldName)) {
            // A JSON null or any other non-array value leaves audiences null, not empty; an empty
            // array gives an empty list.
            if (jSONParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (jSONParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(liveUserMapper.parse(jSONParser));
                }
                object.audiences = arrayList;
                return;
            }
            object.audiences = null;
        }
    }

    @Override
    public final void serialize(LiveAudiencesResponsePojo object, JsonGenerator jSONGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jSONGenerator.writeStartObject();
        }
        List<LiveUser.Pojo> list = object.audiences;
        // A null list is left out entirely; null elements are skipped, so the written array can be
        // shorter than the list.
        if (list != null) {
            jSONGenerator.writeFieldName("audiences");
            jSONGenerator.writeStartArray();
            for (LiveUser.Pojo pojo : list) {
                if (pojo != null) {
                    liveUserMapper.serialize(pojo, jSONGenerator, true);
                }
            }
            jSONGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jSONGenerator.writeEndObject();
        }
    }
}
