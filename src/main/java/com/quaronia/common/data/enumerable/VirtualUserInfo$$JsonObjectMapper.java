package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps VirtualUserInfo to and from JSON, keyed by the same names as its field annotations.
 */
public final class VirtualUserInfo$$JsonObjectMapper extends JsonMapper<VirtualUserInfo> {

    /**
     * Returns null when the input is not a JSON object; otherwise each field is handed to
     * parseField in turn.
     */
    @Override
    public VirtualUserInfo parse(JsonParser jsonParser) throws IOException {
        VirtualUserInfo instance = new VirtualUserInfo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        // Absent keys leave the Java defaults: null strings and 0 ints.
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(VirtualUserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_nice_user".equals(fieldName)) {
            instance.niceUserFlag = jsonParser.G();
        } else if ("avatar".equals(fieldName)) {
            instance.avatar = jsonParser.K((null));
        } else if ("avatar_54".equals(fieldName)) {
            instance.avatar54 = jsonParser.K((null));
        } else if ("avatar_70".equals(fieldName)) {
            instance.avatar70 = jsonParser.K((null));
        } else if ("id".equals(fieldName)) {
            instance.userId = jsonParser.G();
        } else if ("name".equals(fieldName)) {
            instance.userName = jsonParser.K((null));
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so the caller must already be
     * inside an object.
     */
    @Override
    public void serialize(VirtualUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }

        // The int fields are always written; string fields are written only when non-null.
        jsonGenerator.C("is_nice_user", object.niceUserFlag);

        if (object.avatar != null) {
            jsonGenerator.M("avatar", object.avatar);
        }

        if (object.avatar54 != null) {
            jsonGenerator.M("avatar_54", object.avatar54);
        }

        if (object.avatar70 != null) {
            jsonGenerator.M("avatar_70", object.avatar70);
        }

        jsonGenerator.C("id", object.userId);

        if (object.userName != null) {
            jsonGenerator.M("name", object.userName);
        }

        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
