/*
 * Reads and writes LiveGift.DialogMessage, the object under alert_msg, as a JSON object with three
 * string fields. parse steps through the object's names and hands each value to parseField, and
 * serialize writes only the fields that are not null.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveGift$DialogMessage$$JsonObjectMapper extends JsonMapper<LiveGift.DialogMessage> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.DialogMessage parse(JsonParser jsonParser) throws IOException {
        LiveGift.DialogMessage object = new LiveGift.DialogMessage();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null, is skipped and gives null, so the
        // caller's field stays null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, currentName, jsonParser);
            // skipChildren moves past any object or array value left unread, so the next step of
            // the loop lands on a name or on END_OBJECT.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift.DialogMessage dialogMessage, String str, JsonParser jsonParser) throws IOException {
        // Names other than these three are ignored, and their values are skipped by the loop in
        // parse. A value that is not a scalar becomes null.
        if ("content".equals(str)) {
            dialogMessage.content = jsonParser.getValueAsString(null);
        } else if ("pic_url".equals(str)) {
            dialogMessage.picUrl = jsonParser.getValueAsString(null);
        } else if ("title".equals(str)) {
            dialogMessage.title = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.DialogMessage dialogMessage, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // With z false, the fields are written into an object the caller has already opened.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (dialogMessage.content != null) {
            jsonGenerator.writeStringField("content", dialogMessage.content);
        }
        if (dialogMessage.picUrl != null) {
            jsonGenerator.writeStringField("pic_url", dialogMessage.picUrl);
        }
        if (dialogMessage.title != null) {
            jsonGenerator.writeStringField("title", dialogMessage.title);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
