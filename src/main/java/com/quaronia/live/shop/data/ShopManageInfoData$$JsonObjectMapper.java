/*
 * Converts ShopManageInfoData to and from JSON with the LoganSquare and Jackson streaming API.
 * parse walks the fields of one JSON object and hands each to parseField, which fills the three
 * own fields and passes every other key to the BaseRespData mapper, so inherited fields are filled
 * too. serialize writes the own fields and then the base fields into the same JSON object. Nested
 * objects are read and written through the mappers held in the static fields.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopManageInfoData$$JsonObjectMapper extends JsonMapper<ShopManageInfoData> {
    /**
     * Looked up once when the class loads and reused for every call; this one handles all keys
     * that ShopManageInfoData itself does not match.
     */
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<ApplyInfo> applyInfoMapper = LoganSquare.mapperFor(ApplyInfo.class);
    public static final JsonMapper<ShopInfoData> shopInfoMapper = LoganSquare.mapperFor(ShopInfoData.class);

    @Override
    public ShopManageInfoData parse(JsonParser jsonParser) throws IOException {
        ShopManageInfoData instance = new ShopManageInfoData();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null or an array, is skipped whole and yields
        // null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps to its value and lets parseField consume it;
        // skipChildren then drops any object or array value the handler left unread, so an unknown
        // nested value cannot derail the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ShopManageInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("apply_info".equals(fieldName)) {
            instance.applyInfo = applyInfoMapper.parse(jsonParser);
        } else if ("shop_info".equals(fieldName)) {
            instance.shopInfo = shopInfoMapper.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            // getValueAsString gives null for JSON null or an object or array value, and the text
            // form for scalars, so a number 2 becomes "2".
            instance.manageType = jsonParser.getValueAsString(null);
        } else {
            // Because ShopManageInfoData extends BaseRespData, the same instance can be handed to
            // the base mapper to fill its inherited fields.
            baseRespDataMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ShopManageInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out of the output entirely rather than written as JSON null.
        if (object.applyInfo != null) {
            jsonGenerator.writeFieldName("apply_info");
            applyInfoMapper.serialize(object.applyInfo, jsonGenerator, true);
        }
        if (object.shopInfo != null) {
            jsonGenerator.writeFieldName("shop_info");
            shopInfoMapper.serialize(object.shopInfo, jsonGenerator, true);
        }
        if (object.manageType != null) {
            jsonGenerator.writeStringField("type", object.manageType);
        }
        // false tells the base mapper not to open or close an object of its own, so its fields
        // land inside the braces opened above.
        baseRespDataMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
