package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class PublishConfig$$JsonObjectMapper extends JsonMapper<PublishConfig> {
  public static final JsonMapper<PublishConfig.Config> CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishConfig.Config.class);

  @Override
  public PublishConfig parse(JsonParser p) throws IOException {
    PublishConfig obj = new PublishConfig();
    if (p.l() == null) {
      p.M();
    }
    if (p.l() != JsonToken.START_OBJECT) {
      p.N();
      return null;
    }
    while (p.M() != JsonToken.END_OBJECT) {
      String fieldName = p.g();
      p.M();
      parseField(obj, fieldName, p);
      p.N();
    }
    return obj;
  }

  @Override
  public void parseField(PublishConfig obj, String fieldName, JsonParser p) throws IOException {
    if ("3g".equals(fieldName)) {
      // The nested mapper also returns null for a value that is not an object.
      obj.config3g = CONFIG__JSONOBJECTMAPPER.parse(p);
    } else if ("4g".equals(fieldName)) {
      obj.config4g = CONFIG__JSONOBJECTMAPPER.parse(p);
    } else if ("wifi".equals(fieldName)) {
      obj.wifiConfig = CONFIG__JSONOBJECTMAPPER.parse(p);
    }
  }

  @Override
  public void serialize(PublishConfig obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.K();
    }

    // Each config is written as a nested object and skipped when null, so a missing entry is still
    // missing after a round trip.
    if (obj.config3g != null) {
      generator.l("3g");
      CONFIG__JSONOBJECTMAPPER.serialize(obj.config3g, generator, true);
    }

    if (obj.config4g != null) {
      generator.l("4g");
      CONFIG__JSONOBJECTMAPPER.serialize(obj.config4g, generator, true);
    }

    if (obj.wifiConfig != null) {
      generator.l("wifi");
      CONFIG__JSONOBJECTMAPPER.serialize(obj.wifiConfig, generator, true);
    }

    if (writeStartAndEnd) {
      generator.g();
    }
  }
}
