package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps LiveStatus. Unrecognised keys fall through to the BaseRespData mapper, filling base
 * response fields on the same instance.
 */
public final class LiveStatus$$JsonObjectMapper extends JsonMapper<LiveStatus> {
    public static final JsonMapper<BaseRespData> BASE_RESP_DATA_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public LiveStatus parse(JsonParser jsonParser) throws IOException {
        LiveStatus instance = new LiveStatus();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input yields null.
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
    public void parseField(LiveStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("audience_accm_num".equals(fieldName)) {
            instance.audienceAccmNum = jsonParser.G();
        } else if ("audience_num".equals(fieldName)) {
            instance.audienceNum = jsonParser.G();
        } else if ("id".equals(fieldName)) {
            // id is the only long field; the other numeric fields are ints.
            instance.id = jsonParser.I();
        } else if ("like_num".equals(fieldName)) {
            instance.likeNum = jsonParser.G();
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.K(null);
        } else if ("suspend".equals(fieldName)) {
            instance.suspend = jsonParser.G();
        } else {
            BASE_RESP_DATA_MAPPER.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(LiveStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Numeric fields are primitives and always written, as 0 when absent from the input; only
        // status is skipped when null.
        jsonGenerator.C("audience_accm_num", object.audienceAccmNum);
        jsonGenerator.C("audience_num", object.audienceNum);
        jsonGenerator.E("id", object.id);
        jsonGenerator.C("like_num", object.likeNum);
        if (object.status != null) {
            jsonGenerator.M("status", object.status);
        }
        jsonGenerator.C("suspend", object.suspend);
        // Passing false puts the base fields inside this object instead of a separate nested one.
        BASE_RESP_DATA_MAPPER.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
