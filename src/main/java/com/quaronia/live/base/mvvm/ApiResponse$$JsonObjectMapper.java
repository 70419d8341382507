/*
 * Maps ApiResponse objects to and from JSON objects with code, data and msg fields. A nested
 * mapper handles the generic data value. Parsing reads each field by name and skips unknown
 * fields, while serializing writes only the fields that are not null.
 */
package com.quaronia.live.base.mvvm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ApiResponse$$JsonObjectMapper<T> extends JsonMapper<ApiResponse<T>> {
    public final JsonMapper<T> dataMapper;

    public ApiResponse$$JsonObjectMapper(ParameterizedType<T> parameterizedType, ParameterizedType<T> parameterizedType2, SimpleArrayMap<ParameterizedType, JsonMapper> simpleArrayMap) {
        // The mapper registers itself in the shared map before resolving the data mapper, so a
        // data type that refers back to this type finds this instance.
        simpleArrayMap.put(parameterizedType, this);
        this.dataMapper = LoganSquare.mapperFor(parameterizedType2, simpleArrayMap);
    }

    @Override
    public ApiResponse<T> parse(JsonParser jsonParser) throws IOException {
        ApiResponse<T> instance = new ApiResponse<>();
        if (jsonParser.getCurrentToken() == null) {
            // A parser that has not started yet is advanced to its first token.
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Input that is not a JSON object is skipped whole, and the result is null rather than
            // an empty response.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // This skips the nested value of an unknown field, so its contents are not read as
            // fields of the response.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ApiResponse<T> apiResponse, String str, JsonParser jsonParser) throws IOException {
        if ("code".equals(str)) {
            // A JSON null gives a null code. Any other token is converted with getValueAsInt.
            apiResponse.setCode(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
        } else if ("data".equals(str)) {
            apiResponse.setData(this.dataMapper.parse(jsonParser));
        } else if ("msg".equals(str)) {
            apiResponse.setMsg(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ApiResponse<T> apiResponse, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // z controls whether the braces are written here, which lets the fields be written into an
        // object that is already open.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (apiResponse.getCode() != null) {
            jsonGenerator.writeNumberField("code", apiResponse.getCode().intValue());
        }
        if (apiResponse.getData() != null) {
            jsonGenerator.writeFieldName("data");
            this.dataMapper.serialize(apiResponse.getData(), jsonGenerator, true);
        }
        if (apiResponse.getMsg() != null) {
            jsonGenerator.writeStringField("msg", apiResponse.getMsg());
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
