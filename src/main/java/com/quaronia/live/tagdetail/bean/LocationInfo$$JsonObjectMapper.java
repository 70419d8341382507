/*
 * Converts LocationInfo to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object and passes each field value to parseField, which fills
 * the matching public field by JSON name and ignores unknown names. serialize writes the fields
 * back under the same names: null strings are left out, and numbers are always written.
 */
package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LocationInfo$$JsonObjectMapper extends JsonMapper<LocationInfo> {
  @Override
  public LocationInfo parse(JsonParser jsonParser) throws IOException {
    LocationInfo instance = new LocationInfo();
    // A parser that has not been advanced yet has no current token, so step onto the first token
    // before checking for an object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, gives null. skipChildren
    // consumes an array so the stream ends up just past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop pass begins on a field name, and nextToken moves onto its value. skipChildren then
    // steps over any nested object or array that parseField did not read, so the next token is the
    // following field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocationInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, so a missing or null string stays
      // null.
      instance.address = jsonParser.getValueAsString(null);
    } else if ("intro".equals(fieldName)) {
      instance.intro = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so only about seven significant
      // digits survive. Jackson returns 0.0 when the value cannot be converted.
      instance.latitude = (float)jsonParser.getValueAsDouble();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = (float)jsonParser.getValueAsDouble();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("poiid".equals(fieldName)) {
      instance.poiId = jsonParser.getValueAsString(null);
    } else if ("stat_id".equals(fieldName)) {
      instance.statId = jsonParser.getValueAsString(null);
    } else if ("tel".equals(fieldName)) {
      instance.tel = jsonParser.getValueAsString(null);
    } else if ("zoom".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 for a value it cannot convert.
      instance.zoom = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(LocationInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller must already have opened the enclosing object,
    // and these fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is omitted rather than written as JSON null, and parsing the output back
    // leaves the field null again.
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.intro != null) {
      jsonGenerator.writeStringField("intro", object.intro);
    }
    // Primitive fields have no null state, so an unset coordinate or zoom is written as 0.
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.poiId != null) {
      jsonGenerator.writeStringField("poiid", object.poiId);
    }
    if (object.statId != null) {
      jsonGenerator.writeStringField("stat_id", object.statId);
    }
    if (object.tel != null) {
      jsonGenerator.writeStringField("tel", object.tel);
    }
    jsonGenerator.writeNumberField("zoom", object.zoom);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
