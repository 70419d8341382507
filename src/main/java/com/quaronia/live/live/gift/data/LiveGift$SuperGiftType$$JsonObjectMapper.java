/*
 * Reads and writes LiveGift.SuperGiftType, one element of the animation_types list. It holds a msg
 * string and a type that LocationTypeConverter turns between a string code and a GiftTextStyle.
 * parse walks the object's names into parseField. serialize writes type through the converter,
 * then writes msg when it is not null.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveGift$SuperGiftType$$JsonObjectMapper extends JsonMapper<LiveGift.SuperGiftType> {
    /**
     * All calls share this one converter instance.
     */
    public static final LiveGift.LocationTypeConverter COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_LOCATIONTYPECONVERTER = new LiveGift.LocationTypeConverter();

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.SuperGiftType parse(JsonParser jsonParser) throws IOException {
        LiveGift.SuperGiftType object = new LiveGift.SuperGiftType();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // An element that is not an object, such as null or a number in the list, gives null here.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, currentName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift.SuperGiftType superGiftType, String str, JsonParser jsonParser) throws IOException {
        if ("type".equals(str)) {
            // The converter maps a code to a style; for example, "2" gives JAPAN_FUJI, and a code
            // outside "1" to "4" gives null.
            superGiftType.type = COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_LOCATIONTYPECONVERTER.parse(jsonParser);
        } else if ("msg".equals(str)) {
            superGiftType.msg = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.SuperGiftType superGiftType, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // type is written on every call. The converter writes the field name itself, because its
        // third argument is true.
        COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_LOCATIONTYPECONVERTER.serialize(superGiftType.type, "type", true, jsonGenerator);
        if (superGiftType.msg != null) {
            jsonGenerator.writeStringField("msg", superGiftType.msg);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
