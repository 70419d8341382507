/*
 * Reads and writes PolicyCollectList JSON through LoganSquare on top of the Jackson streaming
 * parser and generator. parse walks the fields of one object and hands each to parseField.
 * parseField fills the keys it knows and passes any other key to the BaseRespData mapper, so
 * inherited response fields are filled from the same object. Nested objects and list elements go
 * through the cached per-class mappers, and both boolean flags go through BooleanConverter.
 * serialize writes the non-null fields and always writes the two booleans. It then appends the
 * base class fields into the same object.
 */
package com.quaronia.live.privacy.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PolicyCollectList$$JsonObjectMapper extends JsonMapper<PolicyCollectList> {
    /**
     * The mappers are looked up once, when the class loads, and are shared by every parse and
     * serialize call.
     */
    public static final BooleanConverter booleanConverter = new BooleanConverter();
    public static final JsonMapper<PolicyCollectList.ApplyTips> applyTipsMapper = LoganSquare.mapperFor(PolicyCollectList.ApplyTips.class);
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<PolicyCollectList.CollectGroup> collectGroupMapper = LoganSquare.mapperFor(PolicyCollectList.CollectGroup.class);
    public static final JsonMapper<PolicyCollectList.EmailPage> emailPageMapper = LoganSquare.mapperFor(PolicyCollectList.EmailPage.class);

    @Override
    public PolicyCollectList parse(JsonParser jsonParser) throws IOException {
        PolicyCollectList instance = new PolicyCollectList();
        // A fresh parser has no current token yet, so it is advanced to the first one; nested
        // calls already sit on the value's first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as null or an array, is skipped whole and turned
        // into a null result. Because of this, a nested field or a list element can end up null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // On each pass the parser sits on a field name, and nextToken moves it to that field's
        // value. If parseField left an unknown object or array unread, skipChildren jumps past it;
        // after scalars or fully consumed values it does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PolicyCollectList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("apply_tips".equals(fieldName)) {
            instance.applyTips = applyTipsMapper.parse(jsonParser);
            return;
        } else if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
            return;
        }
        else if ("email_page".equals(fieldName)) {
            instance.emailPage = emailPageMapper.parse(jsonParser);
            return;
        }
        else if ("mobile_bind".equals(fieldName)) {
            // The Boolean returned by the converter is unboxed into the primitive field; when the
            // key is absent the field keeps its default of false.
            instance.mobileBind = booleanConverter.parse(jsonParser).booleanValue();
            return;
        }
        // An array becomes a new list, and elements that are not objects are added as null. Any
        // other value, such as JSON null, sets collectGroups to null.
        if ("list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PolicyCollectList.CollectGroup> collection = new ArrayList<PolicyCollectList.CollectGroup>();
                // Each element parse leaves the parser on that element's last token, so the next
                // token is either the next element or the array's end.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    PolicyCollectList.CollectGroup item = collectGroupMapper.parse(jsonParser);
                    collection.add(item);
                }
                instance.collectGroups = collection;
            } else {
                instance.collectGroups = null;
            }
            return;
        }
        else if ("mobile".equals(fieldName)) {
            instance.mobile = jsonParser.getValueAsString(null);
            return;
        }
        else if ("support_apply".equals(fieldName)) {
            instance.supportApply = booleanConverter.parse(jsonParser).booleanValue();
            return;
        }
        else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
            return;
        }
        // Keys that are not matched above fall through to BaseRespData's own parseField, with the
        // parser still positioned on the value.
        baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(PolicyCollectList instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (instance.applyTips != null) {
            jsonGenerator.writeFieldName("apply_tips");
            applyTipsMapper.serialize(instance.applyTips, jsonGenerator, true);
        }
        if (instance.desc != null) {
            jsonGenerator.writeStringField("desc", instance.desc);
        }
        if (instance.emailPage != null) {
            jsonGenerator.writeFieldName("email_page");
            emailPageMapper.serialize(instance.emailPage, jsonGenerator, true);
        }

        // The booleans are written even when false; the true argument asks the converter to write
        // the field name as well.
        booleanConverter.serialize(instance.mobileBind, "mobile_bind", true, jsonGenerator);
        if (instance.collectGroups != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            // Null groups are left out, so the written array can be shorter than the list.
            for (PolicyCollectList.CollectGroup instance2 : instance.collectGroups) {
                if (instance2 != null) {
                    collectGroupMapper.serialize(instance2, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (instance.mobile != null) {
            jsonGenerator.writeStringField("mobile", instance.mobile);
        }
        booleanConverter.serialize(instance.supportApply, "support_apply", true, jsonGenerator);
        if (instance.title != null) {
            jsonGenerator.writeStringField("title", instance.title);
        }
        // Base fields are written with false, so they go into this same object before it is
        // closed.
        baseRespDataMapper.serialize(instance, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
