/*
 * Converts Tag.Pojo to and from JSON as a LoganSquare JsonMapper, using a streaming Jackson parser
 * and generator. parse walks the top-level object one field at a time and hands each value to
 * parseField. parseField matches the key and stores the value, delegating position_info and
 * tag_info to the nested mappers and direct, show_type, is_personal and unDeletable to type
 * converters. serialize writes the same keys back: numeric and converter fields are always
 * written, while strings, the ad_info map and nested objects are written only when non-null. The
 * converter and mapper instances are static and shared by every call.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag.DirectionConverter;
import com.quaronia.common.data.enumerable.Tag.Pojo;
import com.quaronia.common.data.enumerable.Tag.Pojo.PositionInfo;
import com.quaronia.common.data.enumerable.Tag.Pojo.TagInfo;
import com.quaronia.common.data.enumerable.Tag.ShowTypeConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Tag$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {
    /**
     * Shared converter instances. direct and show_type travel as integers: 0 for LEFT or CLASSIC,
     * and 1 for the other value.
     */
    public static final DirectionConverter DIRECT_COM_NICE_COMMON_DATA_ENUMERABLE_TAG_DIRECTIONCONVERTER = new DirectionConverter();
    public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
    public static final ShowTypeConverter SHOW_TYPE_COM_NICE_COMMON_DATA_ENUMERABLE_TAG_SHOWTYPECONVERTER = new ShowTypeConverter();
    /**
     * The nested mappers are looked up once from LoganSquare's registry when this class loads,
     * then reused for every position_info and tag_info value.
     */
    public static final JsonMapper<PositionInfo> NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_POSITIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PositionInfo.class);
    public static final JsonMapper<TagInfo> NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_TAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagInfo.class);

    @Override
    public Pojo parse(JsonParser jsonParser) throws IOException {
        Pojo instance = new Pojo();
        // A fresh parser has no current token yet, so step to the first one. When an enclosing
        // mapper calls this, the parser already sits on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null or an array, is skipped whole and
        // yields null rather than an empty Pojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // On each pass the current token is a field name: step to its value and let parseField
        // consume it. skipChildren then skips any object or array value that parseField ignored,
        // so the loop resumes at the next name. Fields absent from the input keep the constructor
        // defaults, e.g. showType CLASSIC.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Pojo pojo, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively. An unknown key falls through every branch
        // and is skipped by the caller.
        if ("ad_info".equals(fieldName)) {
            // A non-object ad_info value, JSON null included, clears the map rather than keeping
            // an earlier one.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                pojo.adInfo =  null;
                return;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            // Inside the map object each key token is a field name, so getText returns the key.
            // Scalar values are stored as their text and JSON null as a null entry, e.g.
            // {"a":1,"b":null} gives a→"1" and b→null.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String key = jsonParser.getText();
                jsonParser.nextToken();
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    map.put(key, null);
                } else {
                    map.put(key, jsonParser.getValueAsString(null));
                }
            }
            pojo.adInfo = map;
        }
        else if ("bid".equals(fieldName)) {
            // getValueAsLong coerces the value: JSON null or a non-numeric value gives 0, and a
            // numeric string is parsed.
            pojo.bid = jsonParser.getValueAsLong();
        }
        else if ("click_url".equals(fieldName)) {
            pojo.clickUrl = jsonParser.getValueAsString(null);
        }
        else if ("did".equals(fieldName)) {
            pojo.did = jsonParser.getValueAsLong();
        }
        else if ("direct".equals(fieldName)) {
            // The converter reads an int: 0 becomes LEFT and any other number becomes RIGHT.
            pojo.direct = DIRECT_COM_NICE_COMMON_DATA_ENUMERABLE_TAG_DIRECTIONCONVERTER.parse(jsonParser);
        }
        else if ("icon_path".equals(fieldName)) {
            pojo.iconPath = jsonParser.getValueAsString(null);
        }
        else if ("is_advert".equals(fieldName)) {
            pojo.isAdvert = jsonParser.getValueAsInt();
        }
        else if ("is_personal".equals(fieldName)) {
            // is_personal and unDeletable go through the shared boolean converter, whose Boolean
            // result is unboxed into the primitive field.
            pojo.isPersonal = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        }
        else if ("link_style".equals(fieldName)) {
            pojo.linkStyle = jsonParser.getValueAsString(null);
        }
        else if ("link_url".equals(fieldName)) {
            pojo.linkUrl = jsonParser.getValueAsString(null);
        }
        else if ("position_info".equals(fieldName)) {
            // After delegation the parser sits on the nested object's END_OBJECT, so the caller's
            // skipChildren does nothing. A non-object value yields null.
            pojo.positionInfo = NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_POSITIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        else if ("eid".equals(fieldName)) {
            pojo.eid = jsonParser.getValueAsDouble();
        }
        else if ("subtype".equals(fieldName)) {
            pojo.subtype = jsonParser.getValueAsString(null);
        }
        else if ("tag_info".equals(fieldName)) {
            pojo.tagInfo = NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_TAGINFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        else if ("show_type".equals(fieldName)) {
            // 0 becomes CLASSIC and any other number becomes CUSTOM.
            pojo.showType = SHOW_TYPE_COM_NICE_COMMON_DATA_ENUMERABLE_TAG_SHOWTYPECONVERTER.parse(jsonParser);
        }
        else if ("type".equals(fieldName)) {
            pojo.type = jsonParser.getValueAsString(null);
        }
        else if ("unDeletable".equals(fieldName)) {
            pojo.unDeletable = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        }
        else if ("pic_x".equals(fieldName)) {
            // The top-level pic_x and pic_y are a separate pair from the ones inside
            // position_info.
            pojo.picX = jsonParser.getValueAsDouble();
        }
        else if ("pic_y".equals(fieldName)) {
            pojo.picY = jsonParser.getValueAsDouble();
        }
    }

    @Override
    public void serialize(Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets an outer writer embed these fields in an object it opened itself. The
        // nested mappers below are called with true, so each opens and closes its own object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        Map<String, String> collection = object.adInfo;
        if (collection != null) {
            jsonGenerator.writeFieldName("ad_info");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : collection.entrySet()) {
                // Entries are written in the map's iteration order. A null value becomes JSON
                // null, so it reads back as a null entry.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                String value = entry.getValue();
                if (value != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        // Primitive fields are always written, so a default 0 and an explicit 0 look the same
        // after a round trip.
        jsonGenerator.writeNumberField("bid", object.bid);
        String str = object.clickUrl;
        if (str != null) {
            jsonGenerator.writeStringField("click_url", str);
        }
        jsonGenerator.writeNumberField("did", object.did);
        // direct and show_type are written as integer fields through their converters.
        DIRECT_COM_NICE_COMMON_DATA_ENUMERABLE_TAG_DIRECTIONCONVERTER.serialize(object.direct, "direct", true, jsonGenerator);
        String str2 = object.iconPath;
        if (str2 != null) {
            jsonGenerator.writeStringField("icon_path", str2);
        }
        jsonGenerator.writeNumberField("is_advert", object.isAdvert);
        BOOLEAN_TYPE_CONVERTER.serialize(object.isPersonal, "is_personal", true, jsonGenerator);
        String str3 = object.linkStyle;
        if (str3 != null) {
            jsonGenerator.writeStringField("link_style", str3);
        }
        String str4 = object.linkUrl;
        if (str4 != null) {
            jsonGenerator.writeStringField("link_url", str4);
        }
        // A nested object is omitted when null, so parsing that output leaves the field null too.
        if (object.positionInfo != null) {
            jsonGenerator.writeFieldName("position_info");
            NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_POSITIONINFO__JSONOBJECTMAPPER.serialize(object.positionInfo, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("eid", object.eid);
        String str5 = object.subtype;
        if (str5 != null) {
            jsonGenerator.writeStringField("subtype", str5);
        }
        if (object.tagInfo != null) {
            jsonGenerator.writeFieldName("tag_info");
            NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_TAGINFO__JSONOBJECTMAPPER.serialize(object.tagInfo, jsonGenerator, true);
        }
        SHOW_TYPE_COM_NICE_COMMON_DATA_ENUMERABLE_TAG_SHOWTYPECONVERTER.serialize(object.showType, "show_type", true, jsonGenerator);
        String str6 = object.type;
        if (str6 != null) {
            jsonGenerator.writeStringField("type", str6);
        }
        BOOLEAN_TYPE_CONVERTER.serialize(object.unDeletable, "unDeletable", true, jsonGenerator);
        jsonGenerator.writeNumberField("pic_x", object.picX);
        jsonGenerator.writeNumberField("pic_y", object.picY);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
