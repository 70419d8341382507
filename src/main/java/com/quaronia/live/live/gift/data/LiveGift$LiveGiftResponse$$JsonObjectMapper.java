/*
 * Reads and writes LiveGift.LiveGiftResponse, a response holding a numeric code and a LiveGift
 * under data. parse loops over the object's names and calls parseField, which handles code and
 * data itself and passes any other name to the BaseRespData mapper. serialize writes code, writes
 * data as a nested object only when it is not null, then has the BaseRespData mapper add its
 * fields to the same object.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveGift$LiveGiftResponse$$JsonObjectMapper extends JsonMapper<LiveGift.LiveGiftResponse> {
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * The mapper for LiveGift, used for the data value when reading and when writing.
     */
    public static final JsonMapper<LiveGift> tUPLE_NICE_COMMON_DATA_TUPLEITEM_LIVEGIFT__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift.LiveGiftResponse parse(JsonParser jsonParser) throws IOException {
        LiveGift.LiveGiftResponse object = new LiveGift.LiveGiftResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object is skipped and gives null.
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
    public void parseField(LiveGift.LiveGiftResponse liveGiftResponse, String str, JsonParser jsonParser) throws IOException {
        if ("code".equals(str)) {
            // A value that cannot be read as a number gives 0, and a missing code keeps the
            // field's default of 0.
            liveGiftResponse.code = jsonParser.getValueAsInt();
        } else if ("data".equals(str)) {
            // A data value that is not an object, such as null, gives null through the LiveGift
            // mapper's own token check.
            liveGiftResponse.data = tUPLE_NICE_COMMON_DATA_TUPLEITEM_LIVEGIFT__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(liveGiftResponse, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift.LiveGiftResponse liveGiftResponse, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // code is always written, while data is written only when it is not null. The parent call
        // below passes false, so its fields join this object before it is closed.
        jsonGenerator.writeNumberField("code", liveGiftResponse.code);
        if (liveGiftResponse.data != null) {
            jsonGenerator.writeFieldName("data");
            tUPLE_NICE_COMMON_DATA_TUPLEITEM_LIVEGIFT__JSONOBJECTMAPPER.serialize(liveGiftResponse.data, jsonGenerator, true);
        }
        parentObjectMapper.serialize(liveGiftResponse, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
