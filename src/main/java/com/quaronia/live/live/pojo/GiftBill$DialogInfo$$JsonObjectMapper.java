package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class GiftBill$DialogInfo$$JsonObjectMapper extends JsonMapper<GiftBill.DialogInfo> {
    /**
     * Returns null when the value is not a JSON object, so GiftBill.detail stays null for a string
     * or an array.
     */
    public GiftBill.DialogInfo parse(JsonParser jsonParser) throws IOException {
        GiftBill.DialogInfo object = new GiftBill.DialogInfo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    /**
     * Only content and title are read. Any other key is ignored, with no base mapper to fall back
     * on.
     */
    public void parseField(GiftBill.DialogInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("content".equals(fieldName)) {
            object.content = jsonParser.K(null);
        } else if ("title".equals(fieldName)) {
            object.title = jsonParser.K(null);
        }
    }

    public void serialize(GiftBill.DialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Null strings are omitted entirely rather than written as JSON null.
        String str = object.content;
        if (str != null) {
            jsonGenerator.M("content", str);
        }
        str = object.title;
        if (str != null) {
            jsonGenerator.M("title", str);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
