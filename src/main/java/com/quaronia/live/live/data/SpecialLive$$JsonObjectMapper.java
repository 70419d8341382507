package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * LoganSquare mapper for SpecialLive. parseField ignores keys it does not list.
 */
public final class SpecialLive$$JsonObjectMapper extends JsonMapper<SpecialLive> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final SpecialLive parse(w22 jsonParser) throws IOException {
        SpecialLive specialLive = new SpecialLive();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A non-object value yields null, not a SpecialLive.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(specialLive, fieldName, jsonParser);
            jsonParser.N();
        }
        return specialLive;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(SpecialLive specialLive, String fieldName, w22 jsonParser) throws IOException {
        // Keys are matched by exact JSON name, so is_payed maps to payed.
        if ("activity_id".equals(fieldName)) {
            specialLive.setActivityId(jsonParser.K(null));
        } else if ("content".equals(fieldName)) {
            specialLive.setContent(jsonParser.K(null));
        } else if ("image".equals(fieldName)) {
            specialLive.setImage(jsonParser.K(null));
        } else if ("is_payed".equals(fieldName)) {
            specialLive.setPayed(jsonParser.G());
        } else if ("show_free_gift".equals(fieldName)) {
            specialLive.setShowFreeGift(jsonParser.G());
        } else if ("type".equals(fieldName)) {
            specialLive.setType(jsonParser.K(null));
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(SpecialLive specialLive, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, only the fields are written and the caller supplies the
        // enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (specialLive.getActivityId() != null) {
            jsonGenerator.M("activity_id", specialLive.getActivityId());
        }
        if (specialLive.getContent() != null) {
            jsonGenerator.M("content", specialLive.getContent());
        }
        if (specialLive.getImage() != null) {
            jsonGenerator.M("image", specialLive.getImage());
        }
        // The two int flags are always written, even when 0. The string fields are written only
        // when non-null.
        jsonGenerator.C("is_payed", specialLive.getPayed());
        jsonGenerator.C("show_free_gift", specialLive.getShowFreeGift());
        if (specialLive.getType() != null) {
            jsonGenerator.M("type", specialLive.getType());
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
