/*
 * Reads and writes PublishConfig as a JSON object whose 3g, 4g and wifi keys each hold a nested
 * object. All three keys go through the one Config mapper in both directions. parseField hands it
 * the parser positioned on the nested object's opening token. serialize writes the key name and
 * then lets the Config mapper write the whole nested object, braces included.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PublishConfig$$JsonObjectMapper extends JsonMapper<PublishConfig> {
  public static final JsonMapper<PublishConfig.Config> CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishConfig.Config.class);

  @Override
  public PublishConfig parse(JsonParser p) throws IOException {
    PublishConfig obj = new PublishConfig();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      parseField(obj, fieldName, p);
      p.skipChildren();
    }
    return obj;
  }

  @Override
  public void parseField(PublishConfig obj, String fieldName, JsonParser p) throws IOException {
    if ("3g".equals(fieldName)) {
      // The Config mapper reads up to the nested END_OBJECT, so the skipChildren that follows in
      // parse has nothing left to skip. A value that is not an object gives null.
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
      generator.writeStartObject();
    }

    // A section that is null is left out entirely rather than written as JSON null.
    if (obj.config3g != null) {
      generator.writeFieldName("3g");
      CONFIG__JSONOBJECTMAPPER.serialize(obj.config3g, generator, true);
    }

    if (obj.config4g != null) {
      generator.writeFieldName("4g");
      CONFIG__JSONOBJECTMAPPER.serialize(obj.config4g, generator, true);
    }

    if (obj.wifiConfig != null) {
      generator.writeFieldName("wifi");
      CONFIG__JSONOBJECTMAPPER.serialize(obj.wifiConfig, generator, true);
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
