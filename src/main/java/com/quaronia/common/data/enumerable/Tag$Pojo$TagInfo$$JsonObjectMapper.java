package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag.Pojo.SubData;
import com.quaronia.common.data.enumerable.Tag.Pojo.TagInfo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the tag_info object. fromPojo lets its id, type and sub_data override the matching
 * top-level fields.
 */
public final class Tag$Pojo$TagInfo$$JsonObjectMapper extends JsonMapper<TagInfo> {
    public static final JsonMapper<SubData> NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_SUBDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SubData.class);

    @Override
    public TagInfo parse(JsonParser jsonParser) throws IOException {
        TagInfo instance = new TagInfo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A tag_info that is not an object yields null, so fromPojo skips the whole block and the
        // tag styles stay 0.
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(TagInfo tagInfo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            tagInfo.desc = jsonParser.K(null);
        }
        else if ("id".equals(fieldName)) {
            tagInfo.id = jsonParser.I();
        }
        else if ("is_personal".equals(fieldName)) {
            // Read without BooleanTypeConverter, unlike the top-level is_personal key.
            tagInfo.isPersonal = jsonParser.B();
        }
        else if ("latitude".equals(fieldName)) {
            tagInfo.latitude = jsonParser.K(null);
        }
        else if ("longitude".equals(fieldName)) {
            tagInfo.longitude = jsonParser.K(null);
        }
        else if ("name".equals(fieldName)) {
            tagInfo.name = jsonParser.K(null);
        }
        else if ("poiid".equals(fieldName)) {
            tagInfo.poiId = jsonParser.K(null);
        }
        else if ("sense".equals(fieldName)) {
            tagInfo.sense = jsonParser.K(null);
        }
        else if ("sub_data".equals(fieldName)) {
            // A sub_data that is not an object yields null, and fromPojo skips it.
            tagInfo.subData = NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_SUBDATA__JSONOBJECTMAPPER.parse(jsonParser);
        }
        else if ("sub_tag_style".equals(fieldName)) {
            tagInfo.subTagStyle = jsonParser.G();
        }
        else if ("tag_style".equals(fieldName)) {
            tagInfo.tagStyle = jsonParser.G();
        }
        else if ("type".equals(fieldName)) {
            // A raw string. fromPojo converts it with PoiType.fromRaw only when it is present.
            tagInfo.type = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(TagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        String str = object.desc;
        if (str != null) {
            jsonGenerator.M("desc", str);
        }
        // id, is_personal and both style ints are always written. String fields are written only
        // when non-null.
        jsonGenerator.E("id", object.id);
        jsonGenerator.e("is_personal", object.isPersonal);
        String str2 = object.latitude;
        if (str2 != null) {
            jsonGenerator.M("latitude", str2);
        }
        String str3 = object.longitude;
        if (str3 != null) {
            jsonGenerator.M("longitude", str3);
        }
        String str4 = object.name;
        if (str4 != null) {
            jsonGenerator.M("name", str4);
        }
        String str5 = object.poiId;
        if (str5 != null) {
            jsonGenerator.M("poiid", str5);
        }
        String str6 = object.sense;
        if (str6 != null) {
            jsonGenerator.M("sense", str6);
        }
        if (object.subData != null) {
            jsonGenerator.l("sub_data");
            NICE_COMMON_DATA_ENUMERABLE_TAG_POJO_SUBDATA__JSONOBJECTMAPPER.serialize(object.subData, jsonGenerator, true);
        }
        jsonGenerator.C("sub_tag_style", object.subTagStyle);
        jsonGenerator.C("tag_style", object.tagStyle);
        String str7 = object.type;
        if (str7 != null) {
            jsonGenerator.M("type", str7);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
