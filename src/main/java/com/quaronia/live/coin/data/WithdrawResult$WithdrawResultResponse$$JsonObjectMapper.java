/*
 * Maps the withdraw response envelope between JSON and WithdrawResultResponse: code, msg, title
 * and a nested data object. The nested object goes to the WithdrawResult mapper that LoganSquare
 * supplies, and that mapper starts with the parser already on the object's START_OBJECT. The parse
 * loop, the handling of non-object input and the omission of null strings follow the same pattern
 * as that inner mapper.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WithdrawResult$WithdrawResultResponse$$JsonObjectMapper extends JsonMapper<WithdrawResult.WithdrawResultResponse> {
    /**
     * Looked up once when the class loads and reused for every nested "data" value.
     */
    public static final JsonMapper<WithdrawResult> COM_NICE_LIVE_COIN_DATA_WITHDRAWRESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(WithdrawResult.class);

    @Override
    public final WithdrawResult.WithdrawResultResponse parse(JsonParser parser) throws IOException {
        WithdrawResult.WithdrawResultResponse object = new WithdrawResult.WithdrawResultResponse();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(object, fieldName, parser);
            parser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(WithdrawResult.WithdrawResultResponse object, String fieldName, JsonParser parser) throws IOException {
        if ("code".equals(fieldName)) {
            // getValueAsInt gives 0 for a value it cannot coerce, and a missing key leaves the
            // default 0, so both look like code 0, which WithdrawTask treats as success.
            object.code = parser.getValueAsInt();
        } else if ("data".equals(fieldName)) {
            // A JSON null here yields null data, because the nested mapper returns null for any
            // token other than START_OBJECT.
            object.data = COM_NICE_LIVE_COIN_DATA_WITHDRAWRESULT__JSONOBJECTMAPPER.parse(parser);
        } else if ("msg".equals(fieldName)) {
            object.msg = parser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            object.title = parser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(WithdrawResult.WithdrawResultResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // code is written every time because it is a primitive int.
        generator.writeNumberField("code", object.code);
        if (object.data != null) {
            generator.writeFieldName("data");
            // Passing true makes the nested mapper open and close its own braces after the field
            // name.
            COM_NICE_LIVE_COIN_DATA_WITHDRAWRESULT__JSONOBJECTMAPPER.serialize(object.data, generator, true);
        }
        String str = object.msg;
        if (str != null) {
            generator.writeStringField("msg", str);
        }
        String str2 = object.title;
        if (str2 != null) {
            generator.writeStringField("title", str2);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
