package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

/**
 * Mapper for the nested user. Only avatar, name and id are read; anything else is ignored.
 */
public final class PkFollowsData$UserInfo$$JsonObjectMapper extends JsonMapper<PkFollowsData.UserInfo> {
    @Override
    public PkFollowsData.UserInfo parse(JsonParser jsonParser) throws IOException {
        PkFollowsData.UserInfo userInfo = new PkFollowsData.UserInfo();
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
            parseField(userInfo, fieldName, jsonParser);
            jsonParser.N();
        }
        return userInfo;
    }

    @Override
    public void parseField(PkFollowsData.UserInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            object.avatar = jsonParser.K((String) null);
        } else if ("name".equals(fieldName)) {
            object.name = jsonParser.K((String) null);
        } else if ("id".equals(fieldName)) {
            // id is a primitive long, so a missing id stays 0.
            object.id = jsonParser.I();
        }
    }

    @Override
    public void serialize(PkFollowsData.UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Null strings are omitted rather than written as JSON null.
        if (object.avatar != null) {
            jsonGenerator.M("avatar", object.avatar);
        }
        if (object.name != null) {
            jsonGenerator.M("name", object.name);
        }
        // id is always written. A user parsed without one serializes with id 0, which looks the
        // same as a real 0.
        jsonGenerator.E("id", object.id);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
