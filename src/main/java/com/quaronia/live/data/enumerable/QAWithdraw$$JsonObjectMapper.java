/*
 * Converts QAWithdraw objects to and from JSON using a Jackson streaming parser and generator.
 * parse walks one JSON object key by key and hands each value to parseField. parseField matches
 * the key against fixed JSON names and stores the value on the matching field; parse then skips
 * whatever the handler left unread. Both nested lists reuse the WithdrawItem mapper for every
 * element, and two fields go through shared converter instances. serialize writes the same keys
 * back, omitting null strings and lists, but always passes the realname and boolean fields to
 * their converters.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.coin.data.ProfitInfo;
import com.quaronia.live.data.enumerable.QAWithdraw.WithdrawItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAWithdraw$$JsonObjectMapper extends JsonMapper<QAWithdraw> {
    /**
     * Held once per class and used by both parseField and serialize for the realname_auth key, so
     * reading and writing go through the same conversion.
     */
    protected static final ProfitInfo.RealnameAuthConverter realnameAuthMapper = new ProfitInfo.RealnameAuthConverter();
    /**
     * Shared by parseField and serialize for the weichat_binded key.
     */
    protected static final BooleanConverter weichatBindedConverter = new BooleanConverter();
    /**
     * Looked up from LoganSquare once when this class loads, then reused for every element of both
     * record_lists and withdraw_lists.
     */
    private static final JsonMapper<WithdrawItem> withdrawItemMapper = LoganSquare.mapperFor(WithdrawItem.class);

    @Override
    public final QAWithdraw parse(JsonParser jsonParser) throws IOException {
        QAWithdraw instance = new QAWithdraw();
        // A freshly created parser has no current token yet, so it is advanced once. When this
        // mapper is called from an enclosing array or object, the parser already sits on the
        // value's first token and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each pass reads one key, steps onto its value and lets parseField consume it. The
            // loop ends at the END_OBJECT that matches the opening brace.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                // If parseField ignored an unknown key whose value is an object or array, this
                // skips the whole subtree so the next nextToken lands on the following key. After
                // a scalar or a fully read list it does nothing.
                jsonParser.skipChildren();
            }
            return instance;
        }
        // Anything other than an object, such as a JSON null or a bare array, is skipped past and
        // yields null instead of an empty instance.
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public final void parseField(QAWithdraw instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys fall through every branch and are left for the caller's skipChildren.
        if ("realname_auth".equals(fieldName)) {
            instance.realnameAuth = realnameAuthMapper.parse(jsonParser);
        } else if ("available_income".equals(fieldName)) {
            // getValueAsString keeps numbers as their text, so 12.50 is stored as "12.50". It
            // gives null for a JSON null or a nested container.
            instance.availableIncome = jsonParser.getValueAsString(null);
        } else if ("current_available_income".equals(fieldName)) {
            instance.currentAvailableIncome = jsonParser.getValueAsString(null);
        } else if ("help_url2".equals(fieldName)) {
            instance.helpUrl2 = jsonParser.getValueAsString(null);
        } else if ("help_url1".equals(fieldName)) {
            instance.helpUrl1 = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("read_available_income".equals(fieldName)) {
            instance.readAvailableIncome = jsonParser.getValueAsString(null);
        } else if ("record_lists".equals(fieldName)) {
            // Only a real array is read. Each nextToken moves onto the next element, which the
            // item mapper parses, so a JSON null element adds a null entry: [{...}, null] gives a
            // list of size 2.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(withdrawItemMapper.parse(jsonParser));
                }
                instance.recordLists = arrayList;
                return;
            }
            // A null or non-array value clears the field; an object in this place is then skipped
            // by parse's skipChildren.
            instance.recordLists = null;
        } else if ("total_income".equals(fieldName)) {
            instance.totalIncome = jsonParser.getValueAsString(null);
        } else if ("weichat_binded".equals(fieldName)) {
            // The converter's result is unboxed into the primitive field.
            instance.weichatBinded = weichatBindedConverter.parse(jsonParser).booleanValue();
        } else if ("weichat".equals(fieldName)) {
            instance.weichat = jsonParser.getValueAsString(null);
        } else if ("withdraw_poundage_money_limit".equals(fieldName)) {
            instance.withdrawPoundageMoneyLimit = jsonParser.getValueAsString(null);
        } else if ("withdraw_lists".equals(fieldName)) {
            // Same array handling as record_lists, filling withdrawLists instead.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List arrayList2 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList2.add(withdrawItemMapper.parse(jsonParser));
                }
                instance.withdrawLists = arrayList2;
                return;
            }
            instance.withdrawLists = null;
        } else if ("min_withdraw_income".equals(fieldName)) {
            instance.minWithdrawIncome = jsonParser.getValueAsString(null);
        } else if ("withdraw_poundage_money_ratio".equals(fieldName)) {
            instance.withdrawPoundageMoneyRatio = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public final void serialize(QAWithdraw object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are written, for a caller that has already
        // opened the enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Called without a null check, so whatever the converter writes for a null realnameAuth
        // ends up in the output.
        realnameAuthMapper.serialize(object.realnameAuth, "realname_auth", true, jsonGenerator);
        // Null strings are omitted rather than written as JSON null, so parsing the output leaves
        // those fields null as before.
        if (object.availableIncome != null) {
            jsonGenerator.writeStringField("available_income", object.availableIncome);
        }
        if (object.currentAvailableIncome != null) {
            jsonGenerator.writeStringField("current_available_income", object.currentAvailableIncome);
        }
        if (object.helpUrl2 != null) {
            jsonGenerator.writeStringField("help_url2", object.helpUrl2);
        }
        if (object.helpUrl1 != null) {
            jsonGenerator.writeStringField("help_url1", object.helpUrl1);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.readAvailableIncome != null) {
            jsonGenerator.writeStringField("read_available_income", object.readAvailableIncome);
        }
        // Null entries are skipped, so a list parsed from [{...}, null] is written back with one
        // element. An empty list still produces [].
        List<WithdrawItem> list = object.recordLists;
        if (list != null) {
            jsonGenerator.writeFieldName("record_lists");
            jsonGenerator.writeStartArray();
            for (WithdrawItem withdrawItem : list) {
                if (withdrawItem != null) {
                    withdrawItemMapper.serialize(withdrawItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.totalIncome != null) {
            jsonGenerator.writeStringField("total_income", object.totalIncome);
        }
        // The primitive is boxed and always handed to the converter, so weichat_binded reaches the
        // converter on every call.
        weichatBindedConverter.serialize(Boolean.valueOf(object.weichatBinded), "weichat_binded", true, jsonGenerator);
        if (object.weichat != null) {
            jsonGenerator.writeStringField("weichat", object.weichat);
        }
        if (object.withdrawPoundageMoneyLimit != null) {
            jsonGenerator.writeStringField("withdraw_poundage_money_limit", object.withdrawPoundageMoneyLimit);
        }
        // Written the same way as record_lists, with null entries dropped.
        List<WithdrawItem> list2 = object.withdrawLists;
        if (list2 != null) {
            jsonGenerator.writeFieldName("withdraw_lists");
            jsonGenerator.writeStartArray();
            for (WithdrawItem withdrawItem2 : list2) {
                if (withdrawItem2 != null) {
                    withdrawItemMapper.serialize(withdrawItem2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.minWithdrawIncome != null) {
            jsonGenerator.writeStringField("min_withdraw_income", object.minWithdrawIncome);
        }
        if (object.withdrawPoundageMoneyRatio != null) {
            jsonGenerator.writeStringField("withdraw_poundage_money_ratio", object.withdrawPoundageMoneyRatio);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
