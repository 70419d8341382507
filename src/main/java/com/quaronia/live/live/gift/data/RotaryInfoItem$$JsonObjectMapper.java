package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps RotaryInfoItem. Keys other than expire_time and rotary_id are ignored.
 */
public final class RotaryInfoItem$$JsonObjectMapper extends JsonMapper<RotaryInfoItem> {

    @Override
    public RotaryInfoItem parse(w22 jsonParser) throws IOException {
        RotaryInfoItem instance = new RotaryInfoItem();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input returns null, and the PrizeListItem mapper adds that null to its list
        // as an entry.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(RotaryInfoItem instance, String fieldName, w22 jsonParser) throws IOException {
        if ("expire_time".equals(fieldName)) {
            instance.setExpireTime(jsonParser.I());
        } else if ("rotary_id".equals(fieldName)) {
            instance.setRotaryId(jsonParser.I());
        }
    }

    @Override
    public void serialize(RotaryInfoItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }

        // Both fields are always written, so a missing key and an explicit 0 serialize the same
        // way.
        jsonGenerator.E("expire_time", object.getExpireTime());
        jsonGenerator.E("rotary_id", object.getRotaryId());

        if (writeStartAndEnd) {
            jsonGenerator.g();
        }

    }
}
