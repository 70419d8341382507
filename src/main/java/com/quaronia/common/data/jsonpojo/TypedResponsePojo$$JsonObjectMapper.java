package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class TypedResponsePojo$$JsonObjectMapper<T> extends JsonMapper<TypedResponsePojo<T>> {
  /**
   * Shared by all instances. It handles the inherited msg and code fields.
   */
  public static final JsonMapper<BaseResponsePojo> baseMapper = LoganSquare.mapperFor(BaseResponsePojo.class);

  public final JsonMapper<T> dataMapper;


  public TypedResponsePojo$$JsonObjectMapper(ParameterizedType exactType, ParameterizedType dataType, SimpleArrayMap<ParameterizedType, JsonMapper> typeDictionary) {
    // Registered before dataMapper is resolved, so the dictionary already holds this mapper for
    // exactType while mapperFor runs.
    typeDictionary.put(exactType, this);

    this.dataMapper = LoganSquare.mapperFor(dataType, typeDictionary);
  }

  @Override
  public TypedResponsePojo<T> parse(w22 jsonParser) throws IOException {
    TypedResponsePojo<T> object = new TypedResponsePojo<T>();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(object, fieldName, jsonParser);
      jsonParser.N();
    }
    return object;
  }

  @Override
  public void parseField(TypedResponsePojo<T> object, String fieldName, w22 jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      object.data = dataMapper.parse(jsonParser);
    } else {
      // Every key except "data" is delegated, so msg and code parse exactly as in
      // BaseResponsePojo.
      baseMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TypedResponsePojo<T> object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.data != null) {
      jsonGenerator.l("data");
      dataMapper.serialize(object.data, jsonGenerator, true);
    }

    // Passing false writes the base fields inside the object opened above instead of a separate
    // object.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
