package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class WithdrawResult$WithdrawResultResponse$$JsonObjectMapper extends JsonMapper<WithdrawResult.WithdrawResultResponse> {
    /**
     * The nested "data" object is handled by the WithdrawResult mapper, looked up once from
     * LoganSquare.
     */
    public static final JsonMapper<WithdrawResult> COM_NICE_LIVE_COIN_DATA_WITHDRAWRESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(WithdrawResult.class);

    @Override
    public final WithdrawResult.WithdrawResultResponse parse(JsonParser parser) throws IOException {
        WithdrawResult.WithdrawResultResponse object = new WithdrawResult.WithdrawResultResponse();
        if (parser.l() == null) {
            parser.M();
        }
        // A non-object response body gives null, which WithdrawTask reports as failure code -1.
        if (parser.l() != JsonToken.START_OBJECT) {
            parser.N();
            return null;
        }
        while (parser.M() != JsonToken.END_OBJECT) {
            String fieldName = parser.g();
            parser.M();
            parseField(object, fieldName, parser);
            parser.N();
        }
        return object;
    }

    @Override
    public final void parseField(WithdrawResult.WithdrawResultResponse object, String fieldName, JsonParser parser) throws IOException {
        if ("code".equals(fieldName)) {
            // A response without "code" leaves it at 0, which WithdrawTask treats as success.
            object.code = parser.G();
        } else if ("data".equals(fieldName)) {
            // The nested mapper returns null for a non-object value, so data can be null even when
            // the key is present.
            object.data = COM_NICE_LIVE_COIN_DATA_WITHDRAWRESULT__JSONOBJECTMAPPER.parse(parser);
        } else if ("msg".equals(fieldName)) {
            object.msg = parser.K(null);
        } else if ("title".equals(fieldName)) {
            object.title = parser.K(null);
        }
    }

    @Override
    public final void serialize(WithdrawResult.WithdrawResultResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.K();
        }
        // code is always written. data is written only when non-null, as a key followed by a
        // complete object with its own braces.
        generator.C("code", object.code);
        if (object.data != null) {
            generator.l("data");
            COM_NICE_LIVE_COIN_DATA_WITHDRAWRESULT__JSONOBJECTMAPPER.serialize(object.data, generator, true);
        }
        String str = object.msg;
        if (str != null) {
            generator.M("msg", str);
        }
        String str2 = object.title;
        if (str2 != null) {
            generator.M("title", str2);
        }
        if (writeStartAndEnd) {
            generator.g();
        }
    }
}
