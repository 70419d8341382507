/*
 * Converts gift bill JSON objects to and from GiftBill instances with a streaming Jackson parser
 * and generator. parse walks the object one key at a time and hands each key to parseField.
 * parseField fills the matching field and sends the nested "detail" object and each "list" entry
 * to the mappers held in the static fields. Any other key goes to the BaseRespData mapper.
 * serialize writes the same keys back in a fixed order and then lets the BaseRespData mapper add
 * its fields to the same open object.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.data.GiftBillItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftBill$$JsonObjectMapper extends JsonMapper<GiftBill> {
    /**
     * Mapper for the inherited BaseRespData fields. It receives every key this class does not
     * match, and in serialize it writes into the object this class has already opened.
     */
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
    public static final JsonMapper<GiftBillItem> comNiceLiveLiveDataGiftBillItem_LOGANSQUARE_JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftBillItem.class);
    public static final JsonMapper<GiftBill.DialogInfo> COM_NICE_LIVE_LIVE_POJO_GIFTBILL_DIALOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftBill.DialogInfo.class);

    public GiftBill parse(JsonParser jsonParser) throws IOException {
        GiftBill object = new GiftBill();
        // A fresh parser has no current token yet, so it is advanced once. A parser that is
        // already on a value is left where it is, as when an enclosing mapper calls in.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null or a string, is skipped and yields
        // null rather than an empty GiftBill.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME, moves onto its value and parses it. skipChildren then
        // jumps over an object or array value that parseField left unread, so the next nextToken
        // lands on the following key. For a value that was fully read it does nothing, because the
        // parser then sits on a closing or scalar token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    public void parseField(GiftBill object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("detail".equals(fieldName)) {
            // The DialogInfo mapper returns null for a non-object value, so "detail": null clears
            // detail.
            object.detail = COM_NICE_LIVE_LIVE_POJO_GIFTBILL_DIALOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("list".equals(fieldName)) {
            // Only a JSON array builds a list, and an empty array gives an empty list. Any other
            // value, null included, sets list to null rather than keeping an earlier value.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<GiftBillItem> arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(comNiceLiveLiveDataGiftBillItem_LOGANSQUARE_JSONOBJECTMAPPER.parse(jsonParser));
                }
                object.list = arrayList;
                return;
            }
            object.list = null;
        } else if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
            object.nextKey = jsonParser.getValueAsString(null);
        } else if ("sense".equals(fieldName)) {
            object.sense = jsonParser.getValueAsString(null);
        } else if ("show_vitality_top".equals(fieldName)) {
            // The converter's Boolean result is unboxed into the primitive field, which stays
            // false when the key is absent.
            object.showVitalityTop = booleanConverter.parse(jsonParser).booleanValue();
        } else if ("title".equals(fieldName)) {
            object.title = jsonParser.getValueAsString(null);
        } else if ("vitality".equals(fieldName)) {
            object.vitality = jsonParser.getValueAsString(null);
        } else if ("vitality_top_switch".equals(fieldName)) {
            object.vitalityTopSwitch = booleanConverter.parse(jsonParser).booleanValue();
        } else {
            // Keys this class does not match are handed to the parent mapper. Any object or array
            // value that the parent mapper leaves unread is skipped by the loop in parse.
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    public void serialize(GiftBill object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when the caller has already opened the object, so the fields
        // go into it without a second pair of braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.detail != null) {
            jsonGenerator.writeFieldName("detail");
            COM_NICE_LIVE_LIVE_POJO_GIFTBILL_DIALOGINFO__JSONOBJECTMAPPER.serialize(object.detail, jsonGenerator, true);
        }
        List<GiftBillItem> list = object.list;
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            // Null entries are left out, so a list of three items with one null is written as a
            // two-element array.
            for (GiftBillItem element : list) {
                if (element != null) {
                    comNiceLiveLiveDataGiftBillItem_LOGANSQUARE_JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String str = object.nextKey;
        if (str != null) {
            jsonGenerator.writeStringField("nextkey", str);
        }
        str = object.sense;
        if (str != null) {
            jsonGenerator.writeStringField("sense", str);
        }
        // Both booleans are primitives, so they go to the converter on every call instead of being
        // gated on null like the strings.
        booleanConverter.serialize(object.showVitalityTop, "show_vitality_top", true, jsonGenerator);
        str = object.title;
        if (str != null) {
            jsonGenerator.writeStringField("title", str);
        }
        str = object.vitality;
        if (str != null) {
            jsonGenerator.writeStringField("vitality", str);
        }
        booleanConverter.serialize(object.vitalityTopSwitch, "vitality_top_switch", true, jsonGenerator);
        // Passing false makes the parent mapper add its fields inside this object. The call must
        // come before the closing writeEndObject below.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
