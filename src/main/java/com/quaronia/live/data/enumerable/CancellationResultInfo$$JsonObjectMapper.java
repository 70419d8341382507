/*
 * Converts CancellationResultInfo to and from JSON. parse steps through one object, and parseField
 * stores "account_is_delete" and "game_coin" as strings, sending any other field name to the
 * BaseRespData mapper. serialize writes the two strings when they are non-null and then appends
 * the parent's fields into the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancellationResultInfo$$JsonObjectMapper extends JsonMapper<CancellationResultInfo> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

    public CancellationResultInfo parse(JsonParser jsonParser) throws IOException {
        CancellationResultInfo cancellationResultInfo = new CancellationResultInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(cancellationResultInfo, fieldName, jsonParser);
            // Steps over any unread nested value so the loop next sees either a field name or the
            // end of the object.
            jsonParser.skipChildren();
        }
        return cancellationResultInfo;
    }

    public void parseField(CancellationResultInfo cancellationResultInfo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account_is_delete".equals(fieldName)) {
            // getValueAsString(null) yields null for a JSON null, object or array, and the text
            // form of a number, so "game_coin": 5 is stored as "5".
            cancellationResultInfo.cancellationStatus = jsonParser.getValueAsString(null);
        } else if ("game_coin".equals(fieldName)) {
            cancellationResultInfo.gameCoin = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(cancellationResultInfo, fieldName, jsonParser);
        }
    }

    public void serialize(CancellationResultInfo cancellationResultInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are left out instead of being written as JSON null, so they come back null
        // after a round trip.
        if (cancellationResultInfo.cancellationStatus != null) {
            jsonGenerator.writeStringField("account_is_delete", cancellationResultInfo.cancellationStatus);
        }
        if (cancellationResultInfo.gameCoin != null) {
            jsonGenerator.writeStringField("game_coin", cancellationResultInfo.gameCoin);
        }
        // With false, the parent adds its fields without opening or closing an object of its own.
        parentObjectMapper.serialize(cancellationResultInfo, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
