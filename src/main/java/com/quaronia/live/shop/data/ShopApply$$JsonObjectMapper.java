/*
 * Handles JSON for ShopApply, whose only own field is a nested honest_money_config object parsed
 * by the HonestMoneyConfig mapper. All other keys in the object go to the BaseRespData mapper, so
 * the inherited fields are read in the same pass. On output the nested object is written under its
 * key only when set, followed by the base fields.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopApply$$JsonObjectMapper extends JsonMapper<ShopApply> {
    public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<HonestMoneyConfig> honestMoneyConfigMapper = LoganSquare.mapperFor(HonestMoneyConfig.class);

    @Override
    public ShopApply parse(JsonParser parser) throws IOException {
        ShopApply obj = new ShopApply();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(obj, fieldName, parser);
            parser.skipChildren();
        }
        return obj;
    }

    @Override
    public void parseField(ShopApply obj, String fieldName, JsonParser parser) throws IOException {
        if ("honest_money_config".equals(fieldName)) {
            // The nested mapper starts at the current START_OBJECT; JSON null or any other
            // non-object value yields null here.
            obj.honestMoneyConfig = honestMoneyConfigMapper.parse(parser);
        }
        else {
            baseRespMapper.parseField(obj, fieldName, parser);
        }
    }

    @Override
    public void serialize(ShopApply obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.honestMoneyConfig != null) {
            generator.writeFieldName("honest_money_config");
            // Passing true makes the nested mapper open and close its own object right after the
            // key name.
            honestMoneyConfigMapper.serialize(obj.honestMoneyConfig, generator, true);
        }
        baseRespMapper.serialize(obj, generator, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
