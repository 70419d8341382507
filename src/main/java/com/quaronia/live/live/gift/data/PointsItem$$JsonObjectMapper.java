package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps PointsItem. Keys other than id, x and y are ignored.
 */
public final class PointsItem$$JsonObjectMapper extends JsonMapper<PointsItem> {

    @Override
    public PointsItem parse(w22 jsonParser) throws IOException {
        PointsItem instance = new PointsItem();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Non-object input returns null.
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
    public void parseField(PointsItem instance, String fieldName, w22 jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.setGiftId(jsonParser.K(null));
        } else if ("x".equals(fieldName)) {
            // The value is cast to float to fit the field, so what is stored has float precision.
            instance.setPosX((float) jsonParser.E());
        } else if ("y".equals(fieldName)) {
            instance.setPosY((float) jsonParser.E());
        }
    }

    @Override
    public void serialize(PointsItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }

        if (object.getGiftId() != null) {
            jsonGenerator.M("id", object.getGiftId());
        }

        // x and y are always written, 0 included, while id is written only when not null.
        jsonGenerator.B("x", object.getPosX());
        jsonGenerator.B("y", object.getPosY());

        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
