/*
 * Converts ALinkInviteResultData to and from JSON through its setters and getters. parse loops
 * over the object's keys and routes each to parseField, which fills audiences_info through the
 * item mapper, sets conn_type and wait_expire_time directly, and passes any other key to the
 * BaseRespData mapper. serialize mirrors this, writing the own fields before the base fields in
 * one object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkInviteResultData$$JsonObjectMapper extends JsonMapper<ALinkInviteResultData> {
    public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<ALinkAnchorListItem> COM_NICE_LIVE_LIVE_DATA_ALINKANCHORLISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ALinkAnchorListItem.class);

    @Override
    public ALinkInviteResultData parse(JsonParser jsonParser) throws IOException {
        ALinkInviteResultData obj = new ALinkInviteResultData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input returns null after skipChildren consumes it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(obj, fieldName, jsonParser);
            // Skips any nested value parseField did not read, keeping the loop on field names.
            jsonParser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ALinkInviteResultData obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("audiences_info".equals(fieldName)) {
            obj.setAudiencesInfo(COM_NICE_LIVE_LIVE_DATA_ALINKANCHORLISTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("conn_type".equals(fieldName)) {
            // getValueAsString(null) gives the text for strings and numbers, and null for a JSON
            // null or a nested value.
            obj.setConnType(jsonParser.getValueAsString(null));
        } else if ("wait_expire_time".equals(fieldName)) {
            // Non-numeric values give 0; a numeric string such as "30" gives 30.
            obj.setWaitExpireTime(jsonParser.getValueAsInt());
        } else {
            BASERESPDATA__JSONOBJECTMAPPER.parseField(obj, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ALinkInviteResultData obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // audiences_info and conn_type are left out when null, but wait_expire_time is always
        // written, as 0 when unset.
        if (obj.getAudiencesInfo() != null) {
            jsonGenerator.writeFieldName("audiences_info");
            COM_NICE_LIVE_LIVE_DATA_ALINKANCHORLISTITEM__JSONOBJECTMAPPER.serialize(obj.getAudiencesInfo(), jsonGenerator, true);
        }
        if (obj.getConnType() != null) {
            jsonGenerator.writeStringField("conn_type", obj.getConnType());
        }
        jsonGenerator.writeNumberField("wait_expire_time", obj.getWaitExpireTime());
        // false keeps the base fields inside the object opened above.
        BASERESPDATA__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
