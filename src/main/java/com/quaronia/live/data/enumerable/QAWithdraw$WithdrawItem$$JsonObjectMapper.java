/*
 * Reads and writes one WithdrawItem as a JSON object; the QAWithdraw mapper calls it for every
 * element of its two lists. parse loops over the keys and passes each value to parseField, which
 * fills msg, money and time; serialize writes them back.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.data.enumerable.QAWithdraw.WithdrawItem;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAWithdraw$WithdrawItem$$JsonObjectMapper extends JsonMapper<WithdrawItem> {
    @Override
    public final WithdrawItem parse(JsonParser jsonParser) throws IOException {
        WithdrawItem instance = new WithdrawItem();
        // Advances only for a freshly created parser. Inside a list the caller has already
        // positioned it on the element's START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
            return instance;
        }
        // A JSON null element is not an object and comes back as null, which the list in
        // QAWithdraw then holds.
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(WithdrawItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("msg".equals(fieldName)) {
            instance.msg = jsonParser.getValueAsString(null);
        } else if ("money".equals(fieldName)) {
            instance.money = jsonParser.getValueAsString(null);
        } else if ("time".equals(fieldName)) {
            // getValueAsLong also accepts numeric text such as "1500" and yields 0 for a null or
            // non-numeric value.
            instance.time = jsonParser.getValueAsLong();
        }
    }

    @Override
    public final void serialize(WithdrawItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.msg != null) {
            jsonGenerator.writeStringField("msg", object.msg);
        }
        if (object.money != null) {
            jsonGenerator.writeStringField("money", object.money);
        }
        // time is a primitive and is written on every call, 0 included, unlike the nullable msg
        // and money.
        jsonGenerator.writeNumberField("time", object.time);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
