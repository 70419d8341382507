/*
 * Reads and writes LocationCityList.CityData as a flat JSON object of four string fields. parse
 * uses the same token walk as the list mapper, and serialize writes only non-null fields, so a
 * missing key and a JSON null both read back as null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LocationCityList$CityData$$JsonObjectMapper extends JsonMapper<LocationCityList.CityData> {
  @Override
  public LocationCityList.CityData parse(JsonParser jsonParser) throws IOException {
    LocationCityList.CityData instance = new LocationCityList.CityData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Inside a city array this null return becomes a null list entry.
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
  public void parseField(LocationCityList.CityData instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Keys other than these four are ignored, so valuePinyin and firstLetter are never filled from
    // JSON; parse's skipChildren then steps over any nested value they hold.
    if ("id".equals(fieldName)) {
      instance.id=jsonParser.getValueAsString(null);
    } else if ("level".equals(fieldName)) {
      instance.level=jsonParser.getValueAsString(null);
    } else if ("parentId".equals(fieldName)) {
      instance.parentId=jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value=jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LocationCityList.CityData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.level != null) {
      jsonGenerator.writeStringField("level", object.level);
    }
    if (object.parentId != null) {
      jsonGenerator.writeStringField("parentId", object.parentId);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
