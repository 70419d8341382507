package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for the code and data envelope. Keys other than code and data go to the BaseRespData
 * mapper.
 */
public final class LiveGift$LiveGiftResponse$$JsonObjectMapper extends JsonMapper<LiveGift.LiveGiftResponse> {
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveGift> tUPLE_NICE_COMMON_DATA_TUPLEITEM_LIVEGIFT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.LiveGiftResponse parse(w22 jsonParser) throws IOException {
        LiveGift.LiveGiftResponse object = new LiveGift.LiveGiftResponse();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String currentName = jsonParser.g();
            jsonParser.M();
            parseField(object, currentName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift.LiveGiftResponse liveGiftResponse, String str, w22 jsonParser) throws IOException {
        if ("code".equals(str)) {
            liveGiftResponse.code = jsonParser.G();
        } else if ("data".equals(str)) {
            // data goes through the LiveGift mapper, so a non-object data value leaves data null.
            // Callers must check it before use.
            liveGiftResponse.data = tUPLE_NICE_COMMON_DATA_TUPLEITEM_LIVEGIFT__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(liveGiftResponse, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.LiveGiftResponse liveGiftResponse, p22 jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.K();
        }
        // code is always written, and is 0 when unset. data is omitted when null.
        jsonGenerator.C("code", liveGiftResponse.code);
        if (liveGiftResponse.data != null) {
            jsonGenerator.l("data");
            tUPLE_NICE_COMMON_DATA_TUPLEITEM_LIVEGIFT__JSONOBJECTMAPPER.serialize(liveGiftResponse.data, jsonGenerator, true);
        }
        // Parent fields are written into the same object before it is closed.
        parentObjectMapper.serialize(liveGiftResponse, jsonGenerator, false);
        if (z) {
            jsonGenerator.g();
        }
    }
}
