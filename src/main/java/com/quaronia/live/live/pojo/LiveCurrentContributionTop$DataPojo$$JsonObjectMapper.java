package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LiveCurrentContributionTop$DataPojo$$JsonObjectMapper extends JsonMapper<LiveCurrentContributionTop.DataPojo> {
    /**
     * Returns null when the value is not a JSON object, so the result must be checked before it
     * reaches fromDataPojo.
     */
    public LiveCurrentContributionTop.DataPojo parse(JsonParser jsonParser) throws IOException {
        LiveCurrentContributionTop.DataPojo object = new LiveCurrentContributionTop.DataPojo();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    /**
     * Keys other than kind, live_id and type are ignored.
     */
    public void parseField(LiveCurrentContributionTop.DataPojo object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("kind".equals(fieldName)) {
            object.kind = jsonParser.K(null);
        } else if ("live_id".equals(fieldName)) {
            object.liveId = jsonParser.I();
        } else if ("type".equals(fieldName)) {
            object.type = jsonParser.K(null);
        }
    }

    public void serialize(LiveCurrentContributionTop.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        String str = object.kind;
        if (str != null) {
            jsonGenerator.M("kind", str);
        }
        // live_id is always written, as 0 when unset, while kind and type are left out when null.
        jsonGenerator.E("live_id", object.liveId);
        str = object.type;
        if (str != null) {
            jsonGenerator.M("type", str);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
