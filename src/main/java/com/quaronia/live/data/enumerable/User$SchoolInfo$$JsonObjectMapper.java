package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps User.SchoolInfo: "school_name", "url" and "year" go to schoolName, url and year.
 */
public final class User$SchoolInfo$$JsonObjectMapper extends JsonMapper<User.SchoolInfo> {
  @Override
  public User.SchoolInfo parse(JsonParser jsonParser) throws IOException {
    User.SchoolInfo instance = new User.SchoolInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null for any value that is not an object.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(User.SchoolInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("school_name".equals(fieldName)) {
      instance.schoolName = jsonParser.K(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    } else if ("year".equals(fieldName)) {
      instance.year = jsonParser.G();
    }
  }

  @Override
  public void serialize(User.SchoolInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // The two strings are skipped when null, but year is written on every call. An unset year
    // therefore reads back as its default, just like a sent value.
    if (object.schoolName != null) {
      jsonGenerator.M("school_name", object.schoolName);
    }

    if (object.url != null) {
      jsonGenerator.M("url", object.url);
    }

    jsonGenerator.C("year", object.year);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
