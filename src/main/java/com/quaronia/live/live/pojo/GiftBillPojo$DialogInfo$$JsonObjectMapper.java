/*
 * Reads and writes GiftBillPojo.DialogInfo as a JSON object with Jackson's streaming API. parse
 * loops over the object's fields and sends each to parseField, which sets content or title and
 * forwards any other name to the BaseNextKeyListPojo mapper. serialize writes the non-null
 * strings, then lets the base mapper add its fields into the same object.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.live.pojo.GiftBillPojo.DialogInfo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftBillPojo$DialogInfo$$JsonObjectMapper extends JsonMapper<DialogInfo> {
    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

    @Override
    public final DialogInfo parse(JsonParser jSONParser) throws IOException {
        DialogInfo instance = new DialogInfo();
        if (jSONParser.getCurrentToken() == null) {
            jSONParser.nextToken();
        }
        // Non-object input returns null, which is how a JSON null detail in the enclosing gift
        // bill ends up as a null field.
        if (jSONParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jSONParser.skipChildren();
            return null;
        }
        while (jSONParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jSONParser.getCurrentName();
            // This moves onto the value; the skipChildren after dispatch passes over nested values
            // that were not consumed, keeping the loop on field names.
            jSONParser.nextToken();
            parseField(instance, fieldName, jSONParser);
            jSONParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(DialogInfo object, String fieldName, JsonParser jSONParser) throws IOException {
        if ("content".equals(fieldName)) {
            object.content = jSONParser.getValueAsString((String) null);
        } else if ("title".equals(fieldName)) {
            object.title = jSONParser.getValueAsString((String) null);
        } else {
            baseMapper.parseField(object, fieldName, jSONParser);
        }
    }

    @Override
    public final void serialize(DialogInfo object, JsonGenerator jSONGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jSONGenerator.writeStartObject();
        }
        if (object.content != null) {
            jSONGenerator.writeStringField("content", object.content);
        }
        if (object.title != null) {
            jSONGenerator.writeStringField("title", object.title);
        }
        // Called with false so the inherited fields join this object instead of opening a new one.
        baseMapper.serialize(object, jSONGenerator, false);
        if (writeStartAndEnd) {
            jSONGenerator.writeEndObject();
        }
    }
}
