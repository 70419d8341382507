/*
 * Converts LiveShoppingList to and from JSON with LoganSquare's Jackson-based streaming API. parse
 * walks the object's keys and hands each value to parseField, which fills the matching setter. The
 * nested "activity" and "now" values, and each "list" element, go to the shared ShopActivityData
 * and ShopItemData mappers. serialize writes the same keys back through the getters. Keys it does
 * not know are skipped, so extra fields in the input are tolerated.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveShoppingList$$JsonObjectMapper extends JsonMapper<LiveShoppingList> {
    /**
     * Looked up once when the class loads and reused for every nested parse and serialize call in
     * this mapper.
     */
    public static final JsonMapper<ShopActivityData> ACTIVITY_MAPPER = LoganSquare.mapperFor(ShopActivityData.class);
    public static final JsonMapper<ShopItemData> ITEM_MAPPER = LoganSquare.mapperFor(ShopItemData.class);

    @Override
    public LiveShoppingList parse(JsonParser jsonParser) throws IOException {
        LiveShoppingList instance = new LiveShoppingList();
        // A fresh parser has no current token until its first read, so advancing once puts it on
        // the opening token; a parser passed in by an enclosing mapper is already on the value and
        // is left alone.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null or a string, yields null;
        // skipChildren moves past an array's contents so the caller's parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Only moves the parser when a value was left unread at its opening brace or bracket,
            // as happens for unknown keys with object or array values; consumed nested values end
            // on their closing token, where this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LiveShoppingList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activity".equals(fieldName)) {
            instance.setActivity(ACTIVITY_MAPPER.parse(jsonParser));
        } else if ("admin_anchor".equals(fieldName)) {
            instance.setAdminAnchor(jsonParser.getValueAsInt());
        } else if ("coupon_count".equals(fieldName)) {
            instance.setCouponCount(jsonParser.getValueAsString(null));
        } else if ("list".equals(fieldName)) {
            // A null or scalar "list" sets the list to null. Each array element goes through
            // ITEM_MAPPER, so a JSON null element becomes a null entry: [{...}, null] gives a list
            // of size 2.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ShopItemData> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(ITEM_MAPPER.parse(jsonParser));
                }
                instance.setList(arrayList);
                return;
            }
            instance.setList(null);
        } else if ("now".equals(fieldName)) {
            instance.setNow(ITEM_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(LiveShoppingList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getActivity() != null) {
            jsonGenerator.writeFieldName("activity");
            ACTIVITY_MAPPER.serialize(object.getActivity(), jsonGenerator, true);
        }
        // Written even when zero, because an int field has no absent state.
        jsonGenerator.writeNumberField("admin_anchor", object.getAdminAnchor());
        if (object.getCouponCount() != null) {
            jsonGenerator.writeStringField("coupon_count", object.getCouponCount());
        }
        List<ShopItemData> list = object.getList();
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (ShopItemData element : list) {
                // Null entries are left out, so a list holding [a, null] is written as a
                // one-element array.
                if (element != null) {
                    ITEM_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getNow() != null) {
            jsonGenerator.writeFieldName("now");
            ITEM_MAPPER.serialize(object.getNow(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
