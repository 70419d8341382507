package com.quaronia.live.base.mvvm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class ApiResponse$$JsonObjectMapper<T> extends JsonMapper<ApiResponse<T>> {
    public final JsonMapper<T> dataMapper;

    public ApiResponse$$JsonObjectMapper(ParameterizedType<T> parameterizedType, ParameterizedType<T> parameterizedType2, SimpleArrayMap<ParameterizedType, JsonMapper> simpleArrayMap) {
        // Stored before dataMapper is resolved, so a nested occurrence of the same parameterized
        // type finds this mapper in the map instead of building another.
        simpleArrayMap.put(parameterizedType, this);
        this.dataMapper = LoganSquare.mapperFor(parameterizedType2, simpleArrayMap);
    }

    @Override
    public ApiResponse<T> parse(w22 jsonParser) throws IOException {
        ApiResponse<T> instance = new ApiResponse<>();
        // With no current token yet, M() is called once before the START_OBJECT check.
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Anything other than an object yields null rather than an empty ApiResponse.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(ApiResponse<T> apiResponse, String str, w22 jsonParser) throws IOException {
        // Unknown field names fall through and are ignored. A JSON null code becomes a null code.
        if ("code".equals(str)) {
            apiResponse.setCode(jsonParser.l() != l32.VALUE_NULL ? Integer.valueOf(jsonParser.G()) : null);
        } else if ("data".equals(str)) {
            apiResponse.setData(this.dataMapper.parse(jsonParser));
        } else if ("msg".equals(str)) {
            apiResponse.setMsg(jsonParser.K(null));
        }
    }

    @Override
    public void serialize(ApiResponse<T> apiResponse, p22 jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.K();
        }
        // Null fields are left out of the output, so they parse back as null.
        if (apiResponse.getCode() != null) {
            jsonGenerator.C("code", apiResponse.getCode().intValue());
        }
        if (apiResponse.getData() != null) {
            jsonGenerator.l("data");
            // true makes the data mapper write the enclosing braces of its own object.
            this.dataMapper.serialize(apiResponse.getData(), jsonGenerator, true);
        }
        if (apiResponse.getMsg() != null) {
            jsonGenerator.M("msg", apiResponse.getMsg());
        }
        if (z) {
            jsonGenerator.g();
        }
    }
}
