/*
 * Converts LocationCityList to and from JSON for LoganSquare using Jackson streaming tokens. parse
 * walks the top-level object and hands each field name to parseField, which fills the three own
 * fields and passes every other name to the BaseRespData mapper. serialize writes the own fields,
 * then lets the parent mapper append its fields inside the same braces. Elements of both city
 * arrays go through the CityData mapper held in a static field.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LocationCityList$$JsonObjectMapper extends JsonMapper<LocationCityList> {
  /**
   * Looked up once at class load; it receives unmatched field names while parsing and is called
   * with writeStartAndEnd false while serializing, so its fields merge into this object.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<LocationCityList.CityData> COM_NICE_LIVE_DATA_ENUMERABLE_LOCATIONCITYLIST_CITYDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocationCityList.CityData.class);

  @Override
  public LocationCityList parse(JsonParser jsonParser) throws IOException {
    LocationCityList instance = new LocationCityList();
    // A fresh parser has no current token, so advance once; a parser already on a nested value
    // keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null, an array or a scalar, is skipped and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a field name and then steps to its value; skipChildren afterwards jumps
    // past an object or array that parseField left unread, and does nothing on a scalar or on the
    // END_ARRAY left by a consumed list.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationCityList instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("cities".equals(fieldName)) {
      // A JSON null or other non-array value leaves the list null, while [] gives an empty list,
      // so callers must handle both.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LocationCityList.CityData> collection1 = new ArrayList<LocationCityList.CityData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element makes the CityData mapper return null, so "cities": [null] yields
          // a list holding one null.
          LocationCityList.CityData simpleType0 = COM_NICE_LIVE_DATA_ENUMERABLE_LOCATIONCITYLIST_CITYDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleType0);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("recommend_cities".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LocationCityList.CityData> collection2 = new ArrayList<LocationCityList.CityData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LocationCityList.CityData simpleType1 = COM_NICE_LIVE_DATA_ENUMERABLE_LOCATIONCITYLIST_CITYDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(simpleType1);
        }
        instance.recommendCities = collection2;
      } else {
        instance.recommendCities = null;
      }
    } else if ("version".equals(fieldName)) {
      // getValueAsString returns the default null for a JSON null or a structured value, and the
      // text form for other scalars, so 3 becomes "3".
      instance.version=jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LocationCityList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // With false, an enclosing mapper can write these fields into an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LocationCityList.CityData> collection1 = object.list;
    // A null list omits the "cities" key, while an empty list writes "cities": [], and parse
    // restores null or empty to match.
    if (collection1 != null) {
      jsonGenerator.writeFieldName("cities");
      jsonGenerator.writeStartArray();
      Iterator<LocationCityList.CityData> it0 = collection1.iterator();
      while (it0.hasNext()) {
        LocationCityList.CityData simpleType0 = it0.next();
        // Null elements are dropped on write, so a list [a, null, b] writes two objects and reads
        // back with size 2.
        if (simpleType0 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_LOCATIONCITYLIST_CITYDATA__JSONOBJECTMAPPER.serialize(simpleType0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LocationCityList.CityData> collection2 = object.recommendCities;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("recommend_cities");
      jsonGenerator.writeStartArray();
      Iterator<LocationCityList.CityData> it1 = collection2.iterator();
      while (it1.hasNext()) {
        LocationCityList.CityData simpleType1 = it1.next();
        if (simpleType1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_LOCATIONCITYLIST_CITYDATA__JSONOBJECTMAPPER.serialize(simpleType1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Parent fields follow the own fields, before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
