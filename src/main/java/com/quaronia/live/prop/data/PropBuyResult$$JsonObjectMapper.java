/*
 * Converts PropBuyResult to and from JSON. Three alternative keys feed the coin value, and
 * last_day and link_url are read directly. Any other key goes to the BaseRespData mapper, so
 * inherited response fields are filled on the same object. Serialization writes this class's own
 * fields first, then the inherited ones inside the same JSON object.
 */
package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PropBuyResult$$JsonObjectMapper extends JsonMapper<PropBuyResult> {
    /**
     * Looked up once when this class is initialized and shared by every call.
     */
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public PropBuyResult parse(JsonParser jsonParser) throws IOException {
        PropBuyResult item = new PropBuyResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(item, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return item;
    }

    @Override
    public void parseField(PropBuyResult obj, String fieldName, JsonParser jsonParser) throws IOException {
        // When several aliases appear, the one latest in the document wins, e.g.
        // {"coin":5,"star_coin":8} gives 8. getValueAsInt turns "30" into 30 and gives 0 for null
        // or "abc".
        if ("coin_value".equals(fieldName) || "coin".equals(fieldName) || "star_coin".equals(fieldName)) {
            obj.coinValue = jsonParser.getValueAsInt();
        } else if ("last_day".equals(fieldName)) {
            obj.lastDay = jsonParser.getValueAsInt();
        } else if ("link_url".equals(fieldName)) {
            obj.linkUrl = jsonParser.getValueAsString(null);
        } else {
            baseRespDataMapper.parseField(obj, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PropBuyResult obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Only the coin_value key is written, so a value read under coin or star_coin comes back
        // out as coin_value. Both ints are always written, 0 included.
        jsonGenerator.writeNumberField("coin_value", obj.coinValue);
        jsonGenerator.writeNumberField("last_day", obj.lastDay);
        String str = obj.linkUrl;
        if (str != null) {
            jsonGenerator.writeStringField("link_url", str);
        }
        // Passing false stops the base mapper from opening a second object, so its fields land
        // beside the ones above.
        baseRespDataMapper.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
