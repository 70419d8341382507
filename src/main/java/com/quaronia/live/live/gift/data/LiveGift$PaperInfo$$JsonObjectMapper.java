/*
 * Reads and writes LiveGift.PaperInfo, the object under paper_info, which has three string fields.
 * parse walks the object's names and hands each value to parseField, and serialize writes only the
 * fields that are not null.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveGift$PaperInfo$$JsonObjectMapper extends JsonMapper<LiveGift.PaperInfo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.PaperInfo parse(JsonParser jsonParser) throws IOException {
        LiveGift.PaperInfo object = new LiveGift.PaperInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null, is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, currentName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift.PaperInfo paperInfo, String str, JsonParser jsonParser) throws IOException {
        // The wire names from and to fill sender and recipient. Any other name is ignored, and its
        // value is skipped by the loop in parse.
        if ("content".equals(str)) {
            paperInfo.content = jsonParser.getValueAsString(null);
        } else if ("from".equals(str)) {
            paperInfo.sender = jsonParser.getValueAsString(null);
        } else if ("to".equals(str)) {
            paperInfo.recipient = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.PaperInfo paperInfo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // With z true, this call opens and closes the object. With z false, it writes into one the
        // caller has opened.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (paperInfo.content != null) {
            jsonGenerator.writeStringField("content", paperInfo.content);
        }
        if (paperInfo.sender != null) {
            jsonGenerator.writeStringField("from", paperInfo.sender);
        }
        if (paperInfo.recipient != null) {
            jsonGenerator.writeStringField("to", paperInfo.recipient);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
