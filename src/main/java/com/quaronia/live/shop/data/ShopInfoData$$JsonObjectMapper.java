/*
 * Converts ShopInfoData to and from JSON: name, avatar, three integer counts, a nested
 * transaction, one live_transaction, a live_list and an honest_amount object. parseField reads
 * each key with the matching scalar call or sub-mapper. The same LiveTransaction mapper serves
 * both the single live_transaction object and every live_list element. The type has no base class,
 * so keys outside this set are ignored and their values skipped. serialize emits keys in
 * alphabetical order of JSON name, omitting null references but always writing the integers.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShopInfoData$$JsonObjectMapper extends JsonMapper<ShopInfoData> {
    public static final JsonMapper<HonestAmount> honestAmountMapper = LoganSquare.mapperFor(HonestAmount.class);
    /**
     * Shared between the single live_transaction field and each live_list entry.
     */
    public static final JsonMapper<LiveTransaction> liveTransactionMapper = LoganSquare.mapperFor(LiveTransaction.class);
    /**
     * Mapper for the nested static Transaction class, which in turn uses the MonthlySummary mapper
     * for its list.
     */
    public static final JsonMapper<ShopInfoData.Transaction> transactionMapper = LoganSquare.mapperFor(ShopInfoData.Transaction.class);

    @Override
    public ShopInfoData parse(JsonParser parser) throws IOException {
        ShopInfoData obj = new ShopInfoData();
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
    public void parseField(ShopInfoData obj, String fieldName, JsonParser parser) throws IOException {
        if ("avatar".equals(fieldName)) {
            obj.avatar = parser.getValueAsString(null);
        }
        else if ("honest_amount".equals(fieldName)) {
            // Yields null when honest_amount is JSON null or any other non-object value.
            obj.honestAmount = honestAmountMapper.parse(parser);
        }
        else if ("live_list".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveTransaction> list = new ArrayList<>();
                // Adds one LiveTransaction per array slot, keeping JSON null slots as null
                // entries.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    LiveTransaction item = liveTransactionMapper.parse(parser);
                    list.add(item);
                }
                obj.liveList = list;
            }
            else {
                obj.liveList = null;
            }
        }
        else if ("live_transaction".equals(fieldName)) {
            obj.liveTransaction = liveTransactionMapper.parse(parser);
        }
        else if ("name".equals(fieldName)) {
            obj.name = parser.getValueAsString(null);
        }
        else if ("product_num".equals(fieldName)) {
            // Null or non-numeric values read as 0 here, and a missing key leaves the default 0.
            obj.productNum = parser.getValueAsInt();
        }
        else if ("send".equals(fieldName)) {
            obj.send = parser.getValueAsInt();
        }
        else if ("transaction".equals(fieldName)) {
            obj.transaction = transactionMapper.parse(parser);
        }
        else if ("wait_send".equals(fieldName)) {
            obj.waitSend = parser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ShopInfoData obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.avatar != null) {
            generator.writeStringField("avatar", obj.avatar);
        }
        if (obj.honestAmount != null) {
            generator.writeFieldName("honest_amount");
            honestAmountMapper.serialize(obj.honestAmount, generator, true);
        }
        List<LiveTransaction> liveList = obj.liveList;
        if (liveList != null) {
            generator.writeFieldName("live_list");
            generator.writeStartArray();
            for (LiveTransaction item : liveList) {
                if (item != null) {
                    liveTransactionMapper.serialize(item, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (obj.liveTransaction != null) {
            generator.writeFieldName("live_transaction");
            liveTransactionMapper.serialize(obj.liveTransaction, generator, true);
        }
        if (obj.name != null) {
            generator.writeStringField("name", obj.name);
        }
        // Counts are written unconditionally, so an object parsed from {} serializes with
        // product_num, send and wait_send all 0.
        generator.writeNumberField("product_num", obj.productNum);
        generator.writeNumberField("send", obj.send);
        if (obj.transaction != null) {
            generator.writeFieldName("transaction");
            transactionMapper.serialize(obj.transaction, generator, true);
        }
        generator.writeNumberField("wait_send", obj.waitSend);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
