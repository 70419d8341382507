/*
 * LoganSquare mapper for Zan using the same parse loop as the other mappers here: parseField sets
 * one field per key, is_verified goes through BooleanTypeConverter, and verify_info is handed to
 * the VerifyInfoPojo mapper. serialize writes the avatar only under "avatar", though parsing
 * accepts three keys for it, and reaches some fields through getters and others directly.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Zan$$JsonObjectMapper extends JsonMapper<Zan> {
    /**
     * Static and shared by every call; the nested mapper is looked up from LoganSquare once, when
     * this class is initialised.
     */
    public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();
    public static final JsonMapper<Zan.VerifyInfoPojo> verifyInfoMapper = LoganSquare.mapperFor(Zan.VerifyInfoPojo.class);

    @Override
    public Zan parse(JsonParser jsonParser) throws IOException {
        Zan instance = new Zan();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Zan instance, String fieldName, JsonParser jsonParser) throws IOException {
        // All three keys write the same field, so the last one in the input wins:
        // {"avatar":"a","avatar_54":"b"} leaves avatar as "b".
        if ("avatar".equals(fieldName) || "avatar_70".equals(fieldName) || "avatar_54".equals(fieldName)) {
            instance.avatar = jsonParser.getValueAsString((null));
        } else if ("gender".equals(fieldName)) {
            instance.gender = jsonParser.getValueAsString((null));
        } else if ("id".equals(fieldName)) {
            // getValueAsLong gives 0 for a value it cannot convert.
            instance.userId = jsonParser.getValueAsLong();
        } else if ("name".equals(fieldName)) {
            instance.userName = jsonParser.getValueAsString((null));
        } else if ("is_verified".equals(fieldName)) {
            // The converter's result is unboxed into the primitive field.
            instance.verified = boolConverter.parse(jsonParser).booleanValue();
        } else if ("verified_reason".equals(fieldName)) {
            instance.verifiedReason = jsonParser.getValueAsString((null));
        } else if ("verify_info".equals(fieldName)) {
            // The nested parse ends on the nested object's closing token, where the outer
            // skipChildren does nothing; a non-object value yields null.
            instance.verifyInfo = verifyInfoMapper.parse(jsonParser);
        } else if ("vip_medal".equals(fieldName)) {
            instance.vipMedal = jsonParser.getValueAsString((null));
        }
    }

    @Override
    public void serialize(Zan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getAvatar() != null) {
            jsonGenerator.writeStringField("avatar", object.getAvatar());
        }

        if (object.gender != null) {
            jsonGenerator.writeStringField("gender", object.gender);
        }

        // The id is always written, as 0 when unset.
        jsonGenerator.writeNumberField("id", object.userId);

        if (object.userName != null) {
            jsonGenerator.writeStringField("name", object.userName);
        }

        // Passes the key and true, so the converter writes the field name itself before the value.
        boolConverter.serialize(object.getVerified(), "is_verified", true, jsonGenerator);
        if (object.getVerifiedReason() != null) {
            jsonGenerator.writeStringField("verified_reason", object.getVerifiedReason());
        }

        if (object.verifyInfo != null) {
            jsonGenerator.writeFieldName("verify_info");
            // The key is written first, then the nested mapper opens and closes its own object
            // because it is passed true.
            verifyInfoMapper.serialize(object.verifyInfo, jsonGenerator, true);
        }

        if (object.getVipMedal() != null) {
            jsonGenerator.writeStringField("vip_medal", object.getVipMedal());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
