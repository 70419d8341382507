/*
 * Converts WithdrawResult to and from JSON using Jackson streaming tokens under LoganSquare's
 * JsonMapper contract. parse walks one object's fields and passes each to parseField, which
 * matches the JSON key and stores the value; keys it does not know are skipped. serialize writes
 * the same keys back, leaves out null strings, and sends "auto" through one BooleanTypeConverter
 * instance that both directions share.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class WithdrawResult$$JsonObjectMapper extends JsonMapper<WithdrawResult> {
    /**
     * One converter instance serves both parsing and writing of the "auto" key, matching the
     * typeConverter declared on the field.
     */
    public static final BooleanTypeConverter AUTO_COM_NICE_LIVE_COIN_DATA_BOOLEANTYPECONVERTER = new BooleanTypeConverter();

    @Override
    public final WithdrawResult parse(JsonParser parser) throws IOException {
        WithdrawResult object = new WithdrawResult();
        // A fresh parser has no current token yet, so it is advanced once. A parser already on
        // START_OBJECT, as when this mapper is called for a nested value, is left where it is.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty WithdrawResult.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(object, fieldName, parser);
            // If the value was an object or array that parseField did not read, for example under
            // an unknown key, skipChildren jumps past it so the loop's next token is the following
            // field name.
            parser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(WithdrawResult object, String fieldName, JsonParser parser) throws IOException {
        if ("auto".equals(fieldName)) {
            // The converter's result is unboxed into the primitive field.
            object.autoWithdraw = AUTO_COM_NICE_LIVE_COIN_DATA_BOOLEANTYPECONVERTER.parse(parser).booleanValue();
        } else if ("desc".equals(fieldName)) {
            // Amount fields are stored as text; getValueAsString turns a JSON number such as 12.5
            // into "12.5" and gives null for a JSON null or a non-scalar value.
            object.desc = parser.getValueAsString(null);
        } else if ("payed_num".equals(fieldName)) {
            object.payedNum = parser.getValueAsString(null);
        } else if ("poundage_num".equals(fieldName)) {
            object.poundageNum = parser.getValueAsString(null);
        } else if ("msg".equals(fieldName)) {
            object.msg = parser.getValueAsString(null);
        } else if ("withdraw_excess_num".equals(fieldName)) {
            object.withdrawExcessNum = parser.getValueAsString(null);
        } else if ("withdraw_num".equals(fieldName)) {
            object.withdrawNum = parser.getValueAsString(null);
        } else if ("withdraw_sum".equals(fieldName)) {
            object.withdrawSum = parser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(WithdrawResult object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // "auto" is not null-checked like the strings below, since the field is a primitive
        // boolean.
        AUTO_COM_NICE_LIVE_COIN_DATA_BOOLEANTYPECONVERTER.serialize(object.autoWithdraw, "auto", true, generator);
        // Each string field is written only when non-null, so absent values are omitted rather
        // than written as JSON null.
        String str = object.desc;
        if (str != null) {
            generator.writeStringField("desc", str);
        }
        String str2 = object.payedNum;
        if (str2 != null) {
            generator.writeStringField("payed_num", str2);
        }
        String str3 = object.poundageNum;
        if (str3 != null) {
            generator.writeStringField("poundage_num", str3);
        }
        String str4 = object.msg;
        if (str4 != null) {
            generator.writeStringField("msg", str4);
        }
        String str5 = object.withdrawExcessNum;
        if (str5 != null) {
            generator.writeStringField("withdraw_excess_num", str5);
        }
        String str6 = object.withdrawNum;
        if (str6 != null) {
            generator.writeStringField("withdraw_num", str6);
        }
        String str7 = object.withdrawSum;
        if (str7 != null) {
            generator.writeStringField("withdraw_sum", str7);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
