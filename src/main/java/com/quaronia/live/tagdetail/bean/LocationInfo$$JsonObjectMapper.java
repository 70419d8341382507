package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps LocationInfo to and from JSON by key. The keys "poiid" and "stat_id" differ from the Java
 * field names poiId and statId, so renaming a field must keep its key.
 */
public final class LocationInfo$$JsonObjectMapper extends JsonMapper<LocationInfo> {
  @Override
  public LocationInfo parse(w22 jsonParser) throws IOException {
    LocationInfo instance = new LocationInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value other than a JSON object, including null, yields null rather than an empty
    // instance.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Keys may come in any order. Keys not listed in parseField are ignored, and a repeated key
    // keeps its last value.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LocationInfo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.K(null);
    } else if ("intro".equals(fieldName)) {
      instance.intro = jsonParser.K(null);
    } else if ("latitude".equals(fieldName)) {
      // Coordinates are narrowed to float, which keeps about seven significant digits. A latitude
      // of 31.2304167 comes back as roughly 31.230417.
      instance.latitude = (float)jsonParser.E();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = (float)jsonParser.E();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    } else if ("poiid".equals(fieldName)) {
      instance.poiId = jsonParser.K(null);
    } else if ("stat_id".equals(fieldName)) {
      instance.statId = jsonParser.K(null);
    } else if ("tel".equals(fieldName)) {
      instance.tel = jsonParser.K(null);
    } else if ("zoom".equals(fieldName)) {
      instance.zoom = jsonParser.G();
    }
  }

  @Override
  public void serialize(LocationInfo object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null strings are left out of the output. latitude, longitude and zoom are always written, so
    // a default instance serializes them as 0.
    if (object.address != null) {
      jsonGenerator.M("address", object.address);
    }
    if (object.intro != null) {
      jsonGenerator.M("intro", object.intro);
    }
    jsonGenerator.B("latitude", object.latitude);
    jsonGenerator.B("longitude", object.longitude);
    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }
    if (object.poiId != null) {
      jsonGenerator.M("poiid", object.poiId);
    }
    if (object.statId != null) {
      jsonGenerator.M("stat_id", object.statId);
    }
    if (object.tel != null) {
      jsonGenerator.M("tel", object.tel);
    }
    jsonGenerator.C("zoom", object.zoom);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
