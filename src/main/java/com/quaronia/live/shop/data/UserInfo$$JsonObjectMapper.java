package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps only avatar, id and name; any other key is skipped.
 */
public final class UserInfo$$JsonObjectMapper extends JsonMapper<UserInfo> {
    @Override
    public UserInfo parse(JsonParser jsonParser) throws IOException {
        UserInfo instance = new UserInfo();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.K(null);
        } else if ("id".equals(fieldName)) {
            instance.userId = jsonParser.K(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (object.avatar != null) {
            jsonGenerator.M("avatar", object.avatar);
        }
        if (object.userId != null) {
            jsonGenerator.M("id", object.userId);
        }
        if (object.name != null) {
            jsonGenerator.M("name", object.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
