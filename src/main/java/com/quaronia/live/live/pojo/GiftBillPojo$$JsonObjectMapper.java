/*
 * Converts GiftBillPojo to and from JSON with Jackson's streaming parser and generator. parse
 * walks one object's fields and hands each name to parseField. parseField fills the five own
 * fields and passes every other name to the mapper for BaseNextKeyListPojo. serialize writes the
 * own fields that are non-null, then lets that same base mapper append its fields inside the same
 * object. The nested detail object and the list elements go through their own mappers, looked up
 * once from LoganSquare.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.live.data.GiftBillItem;
import com.quaronia.live.live.pojo.GiftBillPojo.DialogInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftBillPojo$$JsonObjectMapper extends JsonMapper<GiftBillPojo> {
    /**
     * These mappers are shared and static, so the lookup happens once per class load; the base
     * mapper handles the inherited fields in both directions.
     */
    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<DialogInfo> dialogInfoMapper = LoganSquare.mapperFor(DialogInfo.class);
    private static final JsonMapper<GiftBillItem> giftBillItemMapper = LoganSquare.mapperFor(GiftBillItem.class);


    @Override
    public final GiftBillPojo parse(JsonParser jSONParser) throws IOException {
        GiftBillPojo instance = new GiftBillPojo();
        // A fresh parser has no current token yet, so it advances once; when an enclosing mapper
        // calls this, the parser already sits on the value.
        if (jSONParser.getCurrentToken() == null) {
            jSONParser.nextToken();
        }
        // Anything other than an object, such as JSON null or a number, is skipped whole and
        // yields null rather than a half-filled instance.
        if (jSONParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jSONParser.skipChildren();
            return null;
        }
        while (jSONParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jSONParser.getCurrentName();
            // This steps from the field name onto its value before dispatch; skipChildren
            // afterward passes any nested object or array the handler left unread, so the loop
            // resumes at the next name.
            jSONParser.nextToken();
            parseField(instance, fieldName, jSONParser);
            jSONParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(GiftBillPojo object, String fieldName, JsonParser jSONParser) throws IOException {
        if ("detail".equals(fieldName)) {
            object.detail = dialogInfoMapper.parse(jSONParser);
        } else if ("list".equals(fieldName)) {
            // A non-array value, including JSON null, sets gifts to null rather than an empty
            // list; array elements that are not objects come back as null entries from the item
            // mapper.
            if (jSONParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (jSONParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(giftBillItemMapper.parse(jSONParser));
                }
                object.gifts = arrayList;
            } else {
                object.gifts = null;
            }
        } else if ("sense".equals(fieldName)) {
            // With a null default, getValueAsString gives null for JSON null, objects and arrays,
            // and the text form of numbers and booleans.
            object.sense = jSONParser.getValueAsString((String) null);
        } else if ("title".equals(fieldName)) {
            object.title = jSONParser.getValueAsString((String)null);
        } else if ("vitality".equals(fieldName)) {
            object.vitality = jSONParser.getValueAsString((String)null);
        } else {
            baseMapper.parseField(object, fieldName, jSONParser);
        }
    }

    @Override
    public final void serialize(GiftBillPojo object, JsonGenerator jSONGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jSONGenerator.writeStartObject();
        }
        if (object.detail != null) {
            jSONGenerator.writeFieldName("detail");
            dialogInfoMapper.serialize(object.detail, jSONGenerator, true);
        }
        // Null fields are left out rather than written as JSON null; null list entries are
        // dropped, so a list of [a, null, b] is written as two elements.
        List<GiftBillItem> list = object.gifts;
        if (list != null) {
            jSONGenerator.writeFieldName("list");
            jSONGenerator.writeStartArray();
            for (GiftBillItem giftBillItem : list) {
                if (giftBillItem != null) {
                    giftBillItemMapper.serialize(giftBillItem, jSONGenerator, true);
                }
            }
            jSONGenerator.writeEndArray();
        }
        if (object.sense != null) {
            jSONGenerator.writeStringField("sense", object.sense);
        }
        if (object.title != null) {
            jSONGenerator.writeStringField("title", object.title);
        }
        if (object.vitality != null) {
            jSONGenerator.writeStringField("vitality", object.vitality);
        }
        // Passing false keeps the base mapper from opening a second object, so its fields land in
        // the same braces as the ones above.
        baseMapper.serialize(object, jSONGenerator,false);
        if (writeStartAndEnd) {
            jSONGenerator.writeEndObject();
        }
    }
}
