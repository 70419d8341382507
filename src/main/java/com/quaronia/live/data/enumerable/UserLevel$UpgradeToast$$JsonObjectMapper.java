/*
 * Reads and writes the nested upgrade toast object, whose two keys each hold a StringWithLan
 * handled by that class's mapper. This mapper has no parent to fall back on, so parseField ignores
 * any other key. For such a key, parse's skipChildren steps over its value when that value is an
 * object or array.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class UserLevel$UpgradeToast$$JsonObjectMapper extends JsonMapper<UserLevel.UpgradeToast> {
    private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public UserLevel.UpgradeToast parse(JsonParser jsonParser) throws IOException {
        UserLevel.UpgradeToast instance = new UserLevel.UpgradeToast();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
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
    public void parseField(UserLevel.UpgradeToast instance, String fieldName, JsonParser jsonParser) throws IOException {
        // A toast key holding something other than an object leaves that field null, because the
        // nested parse returns null.
        if ("toast_live".equals(fieldName)) {
            instance.toastLive = STRING_WITH_LAN_MAPPER.parse(jsonParser);
        } else if ("toast_profile".equals(fieldName)) {
            instance.toastProfile = STRING_WITH_LAN_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(UserLevel.UpgradeToast object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null toasts are omitted. Each present one is written with its own braces, since it is a
        // nested object under its key.
        if (object.toastLive != null) {
            jsonGenerator.writeFieldName("toast_live");
            STRING_WITH_LAN_MAPPER.serialize(object.toastLive, jsonGenerator, true);
        }
        if (object.toastProfile != null) {
            jsonGenerator.writeFieldName("toast_profile");
            STRING_WITH_LAN_MAPPER.serialize(object.toastProfile, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
