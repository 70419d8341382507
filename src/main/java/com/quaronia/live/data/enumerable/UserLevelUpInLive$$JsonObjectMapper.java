package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;
import unnamed.YesNoConverter;

/**
 * Maps UserLevelUpInLive to and from JSON. Keys not listed in parseField are skipped without
 * error.
 */
public final class UserLevelUpInLive$$JsonObjectMapper extends JsonMapper<UserLevelUpInLive> {
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
    public static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

    @Override
    public UserLevelUpInLive parse(JsonParser jsonParser) throws IOException {
        // The instance is built before the token check, but it is dropped and null is returned
        // when the input is not an object.
        UserLevelUpInLive instance = new UserLevelUpInLive();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        // Each pass handles one key and its value. The loop stops at the object's closing token.
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(UserLevelUpInLive instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.K(null);
        } else if ("is_show".equals(fieldName)) {
            // is_show goes through YesNoConverter in both directions instead of being read
            // directly as a boolean.
            instance.isShow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("level".equals(fieldName)) {
            instance.level = jsonParser.G();
        } else if ("toast".equals(fieldName)) {
            instance.toast = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.G();
        }
    }

    @Override
    public void serialize(UserLevelUpInLive object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Null avatar and toast are left out of the output. level, uid and is_show are always
        // written, so a number missing on input parses as 0.
        if (object.avatar != null) {
            jsonGenerator.M("avatar", object.avatar);
        }
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShow, "is_show", true, jsonGenerator);
        jsonGenerator.C("level", object.level);
        if (object.toast != null) {
            jsonGenerator.l("toast");
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.toast, jsonGenerator, true);
        }
        jsonGenerator.C("uid", object.uid);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
