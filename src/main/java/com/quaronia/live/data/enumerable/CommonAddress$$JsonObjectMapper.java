/*
 * Converts CommonAddress to and from JSON for LoganSquare using Jackson's streaming API. parse
 * walks one object key by key, and parseField reads data through the Province mapper and version
 * as text, sending any other key to the BaseRespData mapper. serialize writes data and version,
 * then the parent's fields, into the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommonAddress$$JsonObjectMapper extends JsonMapper<CommonAddress> {
  private static final JsonMapper<CommonAddress.Province> COM_NICE_LIVE_DATA_ENUMERABLE_COMMONADDRESS_PROVINCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommonAddress.Province.class);
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CommonAddress parse(JsonParser jsonParser) throws IOException {
    CommonAddress instance = new CommonAddress();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object value is skipped whole and gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the loop reaches the next key;
      // after a scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommonAddress instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CommonAddress.Province> list = new ArrayList<CommonAddress.Province>();
        // An element that is not an object parses to null and is still added, so the list keeps
        // the array's length.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CommonAddress.Province province = COM_NICE_LIVE_DATA_ENUMERABLE_COMMONADDRESS_PROVINCE__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(province);
        }
        instance.data = list;
      } else {
        instance.data = null;
      }
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CommonAddress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      List<CommonAddress.Province> provinces = object.data;
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (CommonAddress.Province province : provinces) {
        // Null elements are dropped, so parsing the output again gives a shorter list.
        if (province != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_COMMONADDRESS_PROVINCE__JSONOBJECTMAPPER.serialize(province, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // false keeps the parent's fields inside this object instead of opening another one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
