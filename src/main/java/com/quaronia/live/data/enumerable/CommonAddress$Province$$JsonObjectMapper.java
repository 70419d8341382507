/*
 * Reads and writes CommonAddress.Province, whose four string fields sit beside a sub array of City
 * objects. parse loops over the keys of one object and calls parseField for each. sub is built
 * element by element through the City mapper held in a static field, and unknown keys are ignored
 * because no parent mapper exists. serialize writes the non-null fields, then the cities as nested
 * objects, each opened and closed by the City mapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommonAddress$Province$$JsonObjectMapper extends JsonMapper<CommonAddress.Province> {
  private static final JsonMapper<CommonAddress.City> COM_NICE_LIVE_DATA_ENUMERABLE_COMMONADDRESS_CITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommonAddress.City.class);

  @Override
  public CommonAddress.Province parse(JsonParser jsonParser) throws IOException {
    CommonAddress.Province instance = new CommonAddress.Province();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null or non-object input is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values left by ignored keys; after sub the parser already sits on END_ARRAY,
      // so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommonAddress.Province instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      instance.cn = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      instance.en = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("parent".equals(fieldName)) {
      instance.parent = jsonParser.getValueAsString(null);
    } else if ("sub".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CommonAddress.City> list = new ArrayList<CommonAddress.City>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element, such as the null in [null, {...}], parses to null and is still
          // added, so that example gives a list of two.
          CommonAddress.City city = COM_NICE_LIVE_DATA_ENUMERABLE_COMMONADDRESS_CITY__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(city);
        }
        instance.sub = list;
      } else {
        instance.sub = null;
      }
    }
  }

  @Override
  public void serialize(CommonAddress.Province object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cn != null) {
      jsonGenerator.writeStringField("cn", object.cn);
    }
    if (object.en != null) {
      jsonGenerator.writeStringField("en", object.en);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.parent != null) {
      jsonGenerator.writeStringField("parent", object.parent);
    }
    if (object.sub != null) {
      List<CommonAddress.City> cities = object.sub;
      jsonGenerator.writeFieldName("sub");
      jsonGenerator.writeStartArray();
      for (CommonAddress.City city : cities) {
        // Null cities are left out, and the array is written even when empty, as [].
        if (city != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_COMMONADDRESS_CITY__JSONOBJECTMAPPER.serialize(city, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
