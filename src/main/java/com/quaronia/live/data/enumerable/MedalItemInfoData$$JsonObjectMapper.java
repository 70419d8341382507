/*
 * Converts MedalItemInfoData to and from JSON using Jackson's streaming parser and generator,
 * under LoganSquare's mapper contract. parse checks the opening token, then steps through each
 * field name and hands its value to parseField. parseField fills the matching field, delegates
 * nested objects to the StringWithLan and MedalInfo mappers, and passes any other name to the
 * BaseRespData mapper. serialize writes this class's own fields first, then has the parent mapper
 * append its fields inside the same JSON object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MedalItemInfoData$$JsonObjectMapper extends JsonMapper<MedalItemInfoData> {
    /**
     * Each mapper is looked up once when the class loads and is shared by every call; the parent
     * mapper covers the fields inherited from BaseRespData.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
    private static final JsonMapper<MedalItemInfoData.MedalInfo> COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalItemInfoData.MedalInfo.class);

    @Override
    public MedalItemInfoData parse(JsonParser jsonParser) throws IOException {
        MedalItemInfoData instance = new MedalItemInfoData();
        // A fresh parser has no current token yet, so it is advanced once; a parser already on a
        // value, as when an enclosing mapper calls in, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other non-object value gives null instead of an instance;
        // skipChildren moves the parser only when that value is an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the field name onto its value, so parseField always starts on the value
            // token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // A nested value read by a sub-mapper leaves the parser on its END token, where this
            // does nothing; any object or array the handler did not consume is skipped whole, so
            // the loop resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MedalItemInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("have".equals(fieldName)) {
            // Non-boolean values are converted under Jackson's rules and fall back to false; a
            // missing key also leaves false.
            instance.have = jsonParser.getValueAsBoolean();
        } else if ("medal_info".equals(fieldName)) {
            instance.medalInfo = COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("medal_num".equals(fieldName)) {
            instance.medalNum = jsonParser.getValueAsInt();
        } else if ("rules".equals(fieldName)) {
            // The JSON key is rules but the field is rule, and serialize uses the same key, so
            // both sides must change together.
            instance.rule = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("subtitle".equals(fieldName)) {
            instance.subTitle = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("using".equals(fieldName)) {
            instance.using = jsonParser.getValueAsBoolean();
        } else {
            // Every unmatched name, unknown ones included, goes to the BaseRespData mapper, so
            // what happens to an unknown key depends on that mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(MedalItemInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are always written, so false or 0 appears in the output even when the
        // source JSON lacked the key, while null object fields are left out.
        jsonGenerator.writeBooleanField("have", object.have);
        if (object.medalInfo != null) {
            jsonGenerator.writeFieldName("medal_info");
            COM_NICE_LIVE_DATA_ENUMERABLE_MEDALITEMINFODATA_MEDALINFO__JSONOBJECTMAPPER.serialize(object.medalInfo, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("medal_num", object.medalNum);
        if (object.rule != null) {
            jsonGenerator.writeFieldName("rules");
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.rule, jsonGenerator, true);
        }
        if (object.subTitle != null) {
            jsonGenerator.writeFieldName("subtitle");
            COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.subTitle, jsonGenerator, true);
        }
        jsonGenerator.writeBooleanField("using", object.using);
        // Passing false keeps the parent's fields inside this object instead of opening a second
        // one, and the call must come before writeEndObject closes it.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
