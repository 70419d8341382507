package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for one animation_types entry. type goes through LocationTypeConverter, so codes outside
 * "1" to "4" read as null.
 */
public final class LiveGift$SuperGiftType$$JsonObjectMapper extends JsonMapper<LiveGift.SuperGiftType> {
    public static final LiveGift.LocationTypeConverter COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_LOCATIONTYPECONVERTER = new LiveGift.LocationTypeConverter();

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.SuperGiftType parse(w22 jsonParser) throws IOException {
        LiveGift.SuperGiftType object = new LiveGift.SuperGiftType();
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
    public void parseField(LiveGift.SuperGiftType superGiftType, String str, w22 jsonParser) throws IOException {
        if ("type".equals(str)) {
            superGiftType.type = COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_LOCATIONTYPECONVERTER.parse(jsonParser);
        } else if ("msg".equals(str)) {
            superGiftType.msg = jsonParser.K(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.SuperGiftType superGiftType, p22 jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.K();
        }
        // type is handed to the converter even when null. msg is omitted when null.
        COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_LOCATIONTYPECONVERTER.serialize(superGiftType.type, "type", true, jsonGenerator);
        if (superGiftType.msg != null) {
            jsonGenerator.M("msg", superGiftType.msg);
        }
        if (z) {
            jsonGenerator.g();
        }
    }
}
