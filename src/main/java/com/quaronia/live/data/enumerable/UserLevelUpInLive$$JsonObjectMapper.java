/*
 * Converts a UserLevelUpInLive to and from JSON with Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse checks that the input starts an object, then
 * hands each key and its value token to parseField, which fills the matching field. The toast
 * value is delegated to the StringWithLan mapper, and is_show goes through the shared
 * YesNoConverter. serialize writes the same five keys back, leaving out avatar and toast when they
 * are null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.YesNoConverter;

public final class UserLevelUpInLive$$JsonObjectMapper extends JsonMapper<UserLevelUpInLive> {
    /**
     * Looked up once when the class loads and reused for every nested toast object, both when
     * reading and when writing.
     */
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
    public static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

    @Override
    public UserLevelUpInLive parse(JsonParser jsonParser) throws IOException {
        UserLevelUpInLive instance = new UserLevelUpInLive();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one; input that is not an object, such as an array or a scalar, is skipped and
        // yields null rather than an instance.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField did not consume, such as an unknown
            // key holding nested data, so the loop lands on the next field name; after a scalar or
            // a fully read nested object it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UserLevelUpInLive instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys not listed here are ignored, because this mapper has no parent to fall back to.
        if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.getValueAsString(null);
        } else if ("is_show".equals(fieldName)) {
            instance.isShow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("level".equals(fieldName)) {
            instance.level = jsonParser.getValueAsInt();
        } else if ("toast".equals(fieldName)) {
            instance.toast = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(UserLevelUpInLive object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.avatar != null) {
            jsonGenerator.writeStringField("avatar", object.avatar);
        }
        // is_show, level and uid are always written, even at their defaults, while avatar and
        // toast appear only when non-null.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShow, "is_show", true, jsonGenerator);
        jsonGenerator.writeNumberField("level", object.level);
        if (object.toast != null) {
            jsonGenerator.writeFieldName("toast");
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.toast, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("uid", object.uid);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
