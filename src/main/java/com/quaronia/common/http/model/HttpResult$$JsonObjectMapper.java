/*
 * Maps the generic HttpResult envelope with keys code, msg and data, where data goes through a
 * mapper for the concrete type argument. The constructor first registers this mapper in the shared
 * cache, then resolves the data mapper through LoganSquare using that same cache. Parsing walks
 * the object's fields and dispatches each name in parseField. Serialization always writes code,
 * and writes data and msg only when they are non-null.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HttpResult$$JsonObjectMapper<T extends BaseRespData> extends JsonMapper<HttpResult<T>> {
  public final JsonMapper<T> dataMapper;

  public HttpResult$$JsonObjectMapper(ParameterizedType objectType,
      ParameterizedType dataMapperType,
      SimpleArrayMap<ParameterizedType, JsonMapper> jsonMapperCache) {
    // Registering before resolving the data mapper lets a lookup for the same parameterized type
    // made during that resolution find this instance instead of building another.
    jsonMapperCache.put(objectType, this);
    dataMapper = (JsonMapper<T>) LoganSquare.mapperFor(dataMapperType, jsonMapperCache);
  }

  @Override
  public HttpResult<T> parse(JsonParser jsonParser) throws IOException {
    HttpResult<T> instance = new HttpResult<>();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HttpResult<T> instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsInt converts a numeric or numeric-string value and gives 0 for anything it
      // cannot convert.
      instance.setCode(jsonParser.getValueAsInt());
    } else if ("data".equals(fieldName)) {
      // The data mapper consumes the whole nested value; a JSON null there yields null through its
      // non-object check.
      instance.setData(dataMapper.parse(jsonParser));
    } else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HttpResult<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is a primitive int, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("code", object.getCode());
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      dataMapper.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
