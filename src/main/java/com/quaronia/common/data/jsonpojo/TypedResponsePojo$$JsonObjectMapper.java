/*
 * Maps a TypedResponsePojo with a generic payload to and from JSON. The "data" field goes through
 * a mapper resolved for the concrete type argument. "msg" and "code" are handed to the shared
 * BaseResponsePojo mapper, which fills or writes the inherited fields of the same object.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TypedResponsePojo$$JsonObjectMapper<T> extends JsonMapper<TypedResponsePojo<T>> {
  /**
   * One static mapper serves every instance, since the base fields do not depend on T.
   */
  public static final JsonMapper<BaseResponsePojo> baseMapper = LoganSquare.mapperFor(BaseResponsePojo.class);

  public final JsonMapper<T> dataMapper;


  /**
   * The mapper registers itself in typeDictionary before resolving dataMapper. A type argument
   * that refers back to this same parameterized type then finds this instance instead of building
   * another one.
   */
  public TypedResponsePojo$$JsonObjectMapper(ParameterizedType exactType, ParameterizedType dataType, SimpleArrayMap<ParameterizedType, JsonMapper> typeDictionary) {
    typeDictionary.put(exactType, this);

    this.dataMapper = LoganSquare.mapperFor(dataType, typeDictionary);
  }

  @Override
  public TypedResponsePojo<T> parse(JsonParser jsonParser) throws IOException {
    TypedResponsePojo<T> object = new TypedResponsePojo<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TypedResponsePojo<T> object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The payload is parsed from the current token, so its start is read by dataMapper rather
      // than skipped.
      object.data = dataMapper.parse(jsonParser);
    } else {
      // This works because TypedResponsePojo extends BaseResponsePojo, and any field other than
      // "data" reaches the base mapper.
      baseMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TypedResponsePojo<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // true makes the payload a nested value with its own braces.
      dataMapper.serialize(object.data, jsonGenerator, true);
    }

    // false writes msg and code into the enclosing object instead of opening a new one.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
