/*
 * Converts HQDanmakuUser to and from JSON. parse reads one object key by key and sends each value
 * to parseField, which sets the matching field. Unknown keys are ignored, and their nested
 * contents are skipped. serialize writes the four string fields only when they are non-null, but
 * always writes the numeric uid. When parse is given anything other than an object, it skips that
 * value and returns null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class HQDanmakuUser$$JsonObjectMapper extends JsonMapper<HQDanmakuUser> {
    @Override
    public final HQDanmakuUser parse(JsonParser jsonParser) throws IOException {
        HQDanmakuUser instance = new HQDanmakuUser();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // The loop stops at the object's END_OBJECT. skipChildren after each field makes sure
            // any unread nested value is passed over first.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
            return instance;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(HQDanmakuUser instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString((String) null);
        } else if ("user_name".equals(fieldName)) {
            instance.userName = jsonParser.getValueAsString((String) null);
        } else if ("money_award".equals(fieldName)) {
            // The award is kept as text. A JSON number such as 10 arrives here as "10".
            instance.moneyAward = jsonParser.getValueAsString((String) null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        } else if ("uid".equals(fieldName)) {
            // getValueAsLong gives 0 when the value is JSON null or text that is not a number.
            instance.uid = jsonParser.getValueAsLong();
        }
    }

    @Override
    public final void serialize(HQDanmakuUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", object.userAvatar);
        }
        if (object.userName != null) {
            jsonGenerator.writeStringField("user_name", object.userName);
        }
        if (object.moneyAward != null) {
            jsonGenerator.writeStringField("money_award", object.moneyAward);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        // Always written, even when the value is 0 because the key was missing on input.
        jsonGenerator.writeNumberField("uid", object.uid);
        // With writeStartAndEnd false, only the fields are written, into an object the caller has
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
