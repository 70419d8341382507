/*
 * Parses and writes the prop shop response. parse walks the top-level object and routes each key
 * through parseField. parseField builds three lists (banners, categories and shop props) with the
 * element mappers, reads coin as text, star_coin as an int and the paging key under three names,
 * and hands every other key to BaseRespData's mapper. serialize mirrors this: it writes only lists
 * and strings that are not null, always writes star_coin, and appends the inherited fields into
 * the same object.
 */
package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PropShopData$$JsonObjectMapper extends JsonMapper<PropShopData> {
    /**
     * All four mappers are resolved once, when the class initializes, and reused for every parse
     * and write.
     */
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<PropTypeItem> propTypeItemMapper = LoganSquare.mapperFor(PropTypeItem.class);
    public static final JsonMapper<PropShopItem> propShopItemMapper = LoganSquare.mapperFor(PropShopItem.class);
    public static final JsonMapper<PropBannerItem> propBannerItemMapper = LoganSquare.mapperFor(PropBannerItem.class);

    @Override
    public PropShopData parse(JsonParser jsonParser) throws IOException {
        PropShopData item = new PropShopData();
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
            // For list fields the parser already stands on END_ARRAY here, so skipChildren does
            // nothing; for the nested value of an unknown key it skips the whole value.
            jsonParser.skipChildren();
        }
        return item;
    }

    @Override
    public void parseField(PropShopData obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("banner_config".equals(fieldName)) {
            // Every list key follows the same rule. An array builds a new list, with null for any
            // element that is not an object; any other value, JSON null included, sets the list to
            // null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(propBannerItemMapper.parse(jsonParser));
                }
                obj.bannerConfig = arrayList;
                return;
            }
            obj.bannerConfig = null;
        } else if ("coin".equals(fieldName)) {
            // coin is kept as text while star_coin is read as an int, so
            // {"coin":"12","star_coin":"12"} stores "12" and 12 in two separate fields.
            obj.coin = jsonParser.getValueAsString(null);
        } else if ("nextkey".equals(fieldName) || "next".equals(fieldName) || "next_key".equals(fieldName)) {
            // Whichever of nextkey, next and next_key comes last in the input wins, and a JSON
            // null replaces the empty default with null.
            obj.nextKey = jsonParser.getValueAsString(null);
        } else if ("shop_prop".equals(fieldName) || "props".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList2 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList2.add(propShopItemMapper.parse(jsonParser));
                }
                obj.shopProp = arrayList2;
                return;
            }
            obj.shopProp = null;
        } else if ("star_coin".equals(fieldName)) {
            // A value that cannot be converted gives 0.
            obj.starCoin = jsonParser.getValueAsInt();
        } else if ("prop_category".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList3 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList3.add(propTypeItemMapper.parse(jsonParser));
                }
                obj.propCategory = arrayList3;
                return;
            }
            obj.propCategory = null;
        } else {
            // Every key not matched above is offered to the base mapper. A new branch above that
            // reuses a BaseRespData key would stop that key from reaching the inherited field.
            baseRespDataMapper.parseField(obj, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PropShopData obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<PropBannerItem> list = obj.bannerConfig;
        if (list != null) {
            jsonGenerator.writeFieldName("banner_config");
            jsonGenerator.writeStartArray();
            for (PropBannerItem propBannerItem : list) {
                // Null elements, such as those produced by array entries that are not objects, are
                // left out of the output.
                if (propBannerItem != null) {
                    propBannerItemMapper.serialize(propBannerItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String str = obj.coin;
        if (str != null) {
            jsonGenerator.writeStringField("coin", str);
        }
        String str2 = obj.nextKey;
        if (str2 != null) {
            // The output uses nextkey and shop_prop whichever alias the input used, so a round
            // trip can rename keys.
            jsonGenerator.writeStringField("nextkey", str2);
        }
        List<PropShopItem> list2 = obj.shopProp;
        if (list2 != null) {
            jsonGenerator.writeFieldName("shop_prop");
            jsonGenerator.writeStartArray();
            for (PropShopItem propShopItem : list2) {
                if (propShopItem != null) {
                    propShopItemMapper.serialize(propShopItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Written even when 0, unlike the nullable fields above.
        jsonGenerator.writeNumberField("star_coin", obj.starCoin);
        List<PropTypeItem> list3 = obj.propCategory;
        if (list3 != null) {
            jsonGenerator.writeFieldName("prop_category");
            jsonGenerator.writeStartArray();
            for (PropTypeItem propTypeItem : list3) {
                if (propTypeItem != null) {
                    propTypeItemMapper.serialize(propTypeItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the base mapper write into the object that is already open.
        baseRespDataMapper.serialize(obj, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
