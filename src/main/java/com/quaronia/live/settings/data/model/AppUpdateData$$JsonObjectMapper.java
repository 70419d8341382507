/*
 * Converts AppUpdateData to and from JSON with the Jackson streaming API. parse walks one object
 * and hands each value to parseField, which fills the known update fields by key and passes every
 * other key to the BaseRespData mapper. serialize writes the same keys, then appends the base
 * fields into the same object. The Java field from has no key here, so it is never read from or
 * written to JSON.
 */
package com.quaronia.live.settings.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class AppUpdateData$$JsonObjectMapper extends JsonMapper<AppUpdateData> {
    /**
     * Shared base-class mapper that both parseField and serialize delegate inherited fields to.
     */
    public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public AppUpdateData parse(JsonParser jsonParser) throws IOException {
        AppUpdateData object = new AppUpdateData();
        // A parser that has not started yet has no current token, so it is advanced once; a parser
        // already on the object start is used as it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as an array or a bare value, is skipped whole and
        // yields null rather than an empty object.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value before parseField reads it.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // If the value was an object or array that parseField did not consume, this skips to
            // its end so the next nextToken lands on the following field name; for scalars it does
            // nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(AppUpdateData object, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsInt yields 0 for values it cannot convert, so "force": "1" becomes 1 but
        // "force": "yes" becomes 0.
        if ("apk_size".equals(fieldName)) {
            object.setApkSize(jsonParser.getValueAsInt());
        } else if ("apk_url".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null, leaving the field null.
            object.setApkUrl(jsonParser.getValueAsString(null));
        } else if ("force".equals(fieldName)) {
            object.setForce(jsonParser.getValueAsInt());
        } else if ("limit_display".equals(fieldName)) {
            object.setLimitDisplay(jsonParser.getValueAsInt());
        } else if ("platform".equals(fieldName)) {
            object.setPlatform(jsonParser.getValueAsString(null));
        } else if ("update_content".equals(fieldName)) {
            object.setUpdateContent(jsonParser.getValueAsString(null));
        } else if ("update_title".equals(fieldName)) {
            object.setUpdateTitle(jsonParser.getValueAsString(null));
        } else if ("version_name".equals(fieldName)) {
            object.setVersionName(jsonParser.getValueAsString(null));
        } else {
            baseRespMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(AppUpdateData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when this object is written inside an outer one, so the braces
        // are left to the caller.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Int fields are written every time, including 0; the string fields below are skipped when
        // null, so nulls come back out as missing keys.
        jsonGenerator.writeNumberField("apk_size", object.getApkSize());

        if (object.getApkUrl() != null) {
            jsonGenerator.writeStringField("apk_url", object.getApkUrl());
        }

        jsonGenerator.writeNumberField("force", object.getForce());

        jsonGenerator.writeNumberField("limit_display", object.getLimitDisplay());

        if (object.getPlatform() != null) {
            jsonGenerator.writeStringField("platform", object.getPlatform());
        }

        if (object.getUpdateContent() != null) {
            jsonGenerator.writeStringField("update_content", object.getUpdateContent());
        }

        if (object.getUpdateTitle() != null) {
            jsonGenerator.writeStringField("update_title", object.getUpdateTitle());
        }

        if (object.getVersionName() != null) {
            jsonGenerator.writeStringField("version_name", object.getVersionName());
        }
        // Passing false makes the base fields land inside this object instead of opening a second
        // one.
        baseRespMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
