package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Keys other than apply_info, shop_info and type go to the BaseRespData mapper, so base response
 * fields are filled into the same instance.
 */
public final class ShopManageInfoData$$JsonObjectMapper extends JsonMapper<ShopManageInfoData> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<ApplyInfo> applyInfoMapper = LoganSquare.mapperFor(ApplyInfo.class);
    public static final JsonMapper<ShopInfoData> shopInfoMapper = LoganSquare.mapperFor(ShopInfoData.class);

    @Override
    public ShopManageInfoData parse(JsonParser jsonParser) throws IOException {
        ShopManageInfoData instance = new ShopManageInfoData();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            // If a key repeats, the later value overwrites the earlier one.
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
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
            instance.manageType = jsonParser.K(null);
        } else {
            baseRespDataMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ShopManageInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (object.applyInfo != null) {
            jsonGenerator.l("apply_info");
            applyInfoMapper.serialize(object.applyInfo, jsonGenerator, true);
        }
        if (object.shopInfo != null) {
            jsonGenerator.l("shop_info");
            shopInfoMapper.serialize(object.shopInfo, jsonGenerator, true);
        }
        if (object.manageType != null) {
            jsonGenerator.M("type", object.manageType);
        }
        // Base fields are written inside this object after its own fields, so the nested call
        // passes false and opens no object of its own.
        baseRespDataMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
