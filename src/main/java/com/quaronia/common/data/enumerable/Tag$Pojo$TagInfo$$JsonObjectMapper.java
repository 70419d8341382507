/*
 * Converts Tag.Pojo.TagInfo, the label data nested under tag_info, to and from JSON for
 * LoganSquare. parse accepts only an object and routes each field through parseField, which hands
 * sub_data to the SubData mapper. serialize writes id, is_personal and both style integers every
 * time. Each string and sub_data are written only when non-null, so null strings stay null after a
 * round trip.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag.Pojo.SubData;
import com.quaronia.common.data.enumerable.Tag.Pojo.TagInfo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Tag$Pojo$TagInfo$$JsonObjectMapper extends JsonMapper<TagInfo> {
    /**
     * Looked up from LoganSquare's registry when this class loads and shared by all calls.
     */
    public static final JsonMapper<SubData> NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_SUBDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SubData.class);

    @Override
    public TagInfo parse(JsonParser jsonParser) throws IOException {
        TagInfo instance = new TagInfo();
        // Advance only when the parser has not started. When called from Tag.Pojo's mapper, it
        // already sits on the tag_info value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // JSON null or any non-object value gives a null TagInfo, which Tag.fromPojo treats as
        // having no label data.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a sub_data object the parser sits on its END_OBJECT, so this does nothing. For
            // an ignored key holding an object or array, it skips the whole value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TagInfo tagInfo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            tagInfo.desc = jsonParser.getValueAsString(null);
        }
        else if ("id".equals(fieldName)) {
            tagInfo.id = jsonParser.getValueAsLong();
        }
        else if ("is_personal".equals(fieldName)) {
            // Unlike the top-level is_personal, this one uses Jackson's own coercion rather than a
            // type converter. true, a nonzero integer or the string "true" give true; anything
            // else gives false.
            tagInfo.isPersonal = jsonParser.getValueAsBoolean();
        }
        else if ("latitude".equals(fieldName)) {
            // Coordinates are kept as text, and a numeric JSON value is stored as its text form.
            tagInfo.latitude = jsonParser.getValueAsString(null);
        }
        else if ("longitude".equals(fieldName)) {
            tagInfo.longitude = jsonParser.getValueAsString(null);
        }
        else if ("name".equals(fieldName)) {
            tagInfo.name = jsonParser.getValueAsString(null);
        }
        else if ("poiid".equals(fieldName)) {
            tagInfo.poiId = jsonParser.getValueAsString(null);
        }
        else if ("sense".equals(fieldName)) {
            tagInfo.sense = jsonParser.getValueAsString(null);
        }
        else if ("sub_data".equals(fieldName)) {
            // A non-object sub_data value yields null.
            tagInfo.subData = NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_SUBDATA__JSONOBJECTMAPPER.parse(jsonParser);
        }
        else if ("sub_tag_style".equals(fieldName)) {
            // Int coercion: null or a non-numeric value gives 0, which is also Tag's default style
            // value.
            tagInfo.subTagStyle = jsonParser.getValueAsInt();
        }
        else if ("tag_style".equals(fieldName)) {
            tagInfo.tagStyle = jsonParser.getValueAsInt();
        }
        else if ("type".equals(fieldName)) {
            tagInfo.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(TagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String str = object.desc;
        if (str != null) {
            jsonGenerator.writeStringField("desc", str);
        }
        jsonGenerator.writeNumberField("id", object.id);
        // Written as a JSON boolean, which parses back through getValueAsBoolean.
        jsonGenerator.writeBooleanField("is_personal", object.isPersonal);
        String str2 = object.latitude;
        if (str2 != null) {
            jsonGenerator.writeStringField("latitude", str2);
        }
        String str3 = object.longitude;
        if (str3 != null) {
            jsonGenerator.writeStringField("longitude", str3);
        }
        String str4 = object.name;
        if (str4 != null) {
            jsonGenerator.writeStringField("name", str4);
        }
        String str5 = object.poiId;
        if (str5 != null) {
            jsonGenerator.writeStringField("poiid", str5);
        }
        String str6 = object.sense;
        if (str6 != null) {
            jsonGenerator.writeStringField("sense", str6);
        }
        // sub_data is written only when present. Tag.toPojo sets it only for USER brands.
        if (object.subData != null) {
            jsonGenerator.writeFieldName("sub_data");
            NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_SUBDATA__JSONOBJECTMAPPER.serialize(object.subData, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("sub_tag_style", object.subTagStyle);
        jsonGenerator.writeNumberField("tag_style", object.tagStyle);
        String str7 = object.type;
        if (str7 != null) {
            jsonGenerator.writeStringField("type", str7);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
