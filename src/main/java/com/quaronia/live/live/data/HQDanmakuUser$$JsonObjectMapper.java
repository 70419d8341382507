package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class HQDanmakuUser$$JsonObjectMapper extends JsonMapper<HQDanmakuUser> {
    @Override
    public final HQDanmakuUser parse(JsonParser jsonParser) throws IOException {
        HQDanmakuUser instance = new HQDanmakuUser();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        if (jsonParser.d() == JsonToken.START_OBJECT) {
            while (jsonParser.a() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.e();
                jsonParser.a();
                parseField(instance, fieldName, jsonParser);
                jsonParser.b();
            }
            return instance;
        }
        jsonParser.b();
        return null;
    }

    @Override
    public final void parseField(HQDanmakuUser instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.a((String) null);
        } else if ("user_name".equals(fieldName)) {
            instance.userName = jsonParser.a((String) null);
        } else if ("money_award".equals(fieldName)) {
            instance.moneyAward = jsonParser.a((String) null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.a((String) null);
        } else if ("uid".equals(fieldName)) {
            instance.uid = jsonParser.n();
        }
    }

    @Override
    public final void serialize(HQDanmakuUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.userAvatar != null) {
            jsonGenerator.a("user_avatar", object.userAvatar);
        }
        if (object.userName != null) {
            jsonGenerator.a("user_name", object.userName);
        }
        if (object.moneyAward != null) {
            jsonGenerator.a("money_award", object.moneyAward);
        }
        if (object.type != null) {
            jsonGenerator.a("type", object.type);
        }
        jsonGenerator.a("uid", object.uid);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
