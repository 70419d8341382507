/*
 * Converts AudiMulitisData to and from JSON through Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks the keys of one JSON object and passes
 * each value to parseField. parseField fills the matching member and hands nested objects to the
 * MultisInfo and User.Pojo mappers. serialize writes the same four keys back and leaves out
 * members that are null. The two nested mappers live in static fields, so every call shares them.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AudiMulitisData$$JsonObjectMapper extends JsonMapper<AudiMulitisData> {
    /**
     * Looked up from LoganSquare once, when this class is initialized, and reused for every
     * "right_user_info" value.
     */
    private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
    private static final JsonMapper<AudiMulitisData.MultisInfo> com_quaronia_live_live_data_AudiMulitisData_MultisInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(AudiMulitisData.MultisInfo.class);

    @Override
    public final AudiMulitisData parse(JsonParser jsonParser) throws IOException {
        AudiMulitisData instance = new AudiMulitisData();
        // A parser that has not been read yet has no current token, so it is moved onto the first
        // token before the START_OBJECT check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // On each pass, nextToken lands on a FIELD_NAME. The following nextToken moves onto
            // that field's value, which is where parseField expects the parser to be.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                // For an unknown key whose value is an object or array, this skips its contents so
                // the next nextToken reaches the next field name. After a scalar, or after a
                // nested parse that stopped at END_OBJECT, it does nothing.
                jsonParser.skipChildren();
            }
            return instance;
        }
        // Any input that is not an object, such as JSON null or an array, is skipped and yields
        // null instead of an empty instance.
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(AudiMulitisData instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys that match no branch are ignored. getValueAsString returns null for JSON null, and
        // returns the text of a number, so 5 becomes "5".
        if ("goto_right_user_live".equals(fieldName)) {
            instance.gotoRightUserLive = jsonParser.getValueAsString((String) null);
        } else if ("multis_info".equals(fieldName)) {
            // The nested mapper returns null when this value is not an object.
            instance.multisInfo = com_quaronia_live_live_data_AudiMulitisData_MultisInfo__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("right_user_info".equals(fieldName)) {
            instance.rightUserInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("right_user_lid".equals(fieldName)) {
            instance.rightUserLid = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(AudiMulitisData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null members are left out rather than written as JSON null, so they stay absent after a
        // round trip.
        if (object.gotoRightUserLive != null) {
            jsonGenerator.writeStringField("goto_right_user_live", object.gotoRightUserLive);
        }
        if (object.multisInfo != null) {
            jsonGenerator.writeFieldName("multis_info");
            // true makes the nested mapper write its own braces after the field name.
            com_quaronia_live_live_data_AudiMulitisData_MultisInfo__JSONOBJECTMAPPER.serialize(object.multisInfo, jsonGenerator, true);
        }
        if (object.rightUserInfo != null) {
            jsonGenerator.writeFieldName("right_user_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.rightUserInfo, jsonGenerator, true);
        }
        if (object.rightUserLid != null) {
            jsonGenerator.writeStringField("right_user_lid", object.rightUserLid);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
