package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for ItemRecord. It reads four string keys and ignores anything else.
 */
public final class RotaryRecord$ItemRecord$$JsonObjectMapper extends JsonMapper<RotaryRecord.ItemRecord> {
    @Override
    public RotaryRecord.ItemRecord parse(JsonParser jsonParser) throws IOException {
        RotaryRecord.ItemRecord itemRecord = new RotaryRecord.ItemRecord();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A non-object value returns null, and RotaryRecord's mapper still adds that null to its
        // list.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(itemRecord, fieldName, jsonParser);
            jsonParser.N();
        }
        return itemRecord;
    }

    @Override
    public void parseField(RotaryRecord.ItemRecord itemRecord, String fieldName, JsonParser jsonParser) throws IOException {
        if ("add_time_txt".equals(fieldName)) {
            itemRecord.addTimeTxt = jsonParser.K(null);
        } else if ("gift_id".equals(fieldName)) {
            itemRecord.giftId = jsonParser.K(null);
        } else if ("gift_name".equals(fieldName)) {
            itemRecord.giftName = jsonParser.K(null);
        } else if ("pic_url".equals(fieldName)) {
            itemRecord.picUrl = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(RotaryRecord.ItemRecord itemRecord, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Each field is written only when non-null, so a record with nothing set produces no
        // fields at all.
        String addTimeTxt = itemRecord.addTimeTxt;
        if (addTimeTxt != null) {
            jsonGenerator.M("add_time_txt", addTimeTxt);
        }
        String giftId = itemRecord.giftId;
        if (giftId != null) {
            jsonGenerator.M("gift_id", giftId);
        }
        String giftName = itemRecord.giftName;
        if (giftName != null) {
            jsonGenerator.M("gift_name", giftName);
        }
        String picUrl = itemRecord.picUrl;
        if (picUrl != null) {
            jsonGenerator.M("pic_url", picUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
