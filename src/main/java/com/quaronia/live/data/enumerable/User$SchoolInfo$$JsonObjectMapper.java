/*
 * Maps User.SchoolInfo to a JSON object with "school_name", "url" and an integer "year". parse
 * reads the object field by field through parseField. serialize writes the two strings when they
 * are non-null and writes the year in every case.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$SchoolInfo$$JsonObjectMapper extends JsonMapper<User.SchoolInfo> {
  @Override
  public User.SchoolInfo parse(JsonParser jsonParser) throws IOException {
    User.SchoolInfo instance = new User.SchoolInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null. The caller gets no partly filled SchoolInfo.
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
  public void parseField(User.SchoolInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("school_name".equals(fieldName)) {
      instance.schoolName = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("year".equals(fieldName)) {
      // A value that cannot be read as a number, such as "n/a", leaves year at 0. A year sent as
      // text, such as "2010", is parsed to 2010.
      instance.year = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(User.SchoolInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.schoolName != null) {
      jsonGenerator.writeStringField("school_name", object.schoolName);
    }

    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }

    // The year is written unconditionally, so a school with no year on input goes out as "year":
    // 0.
    jsonGenerator.writeNumberField("year", object.year);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
