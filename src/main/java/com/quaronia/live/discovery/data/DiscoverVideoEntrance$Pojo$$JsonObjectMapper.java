/*
 * Maps DiscoverVideoEntrance.Pojo to and from JSON. It uses the string keys "cuted", "desc" and
 * "title", the number "ratio", and a nested show object under "bg", which the Show.Pojo mapper
 * handles. parse reads key by key and parseField stores each known value. serialize writes strings
 * and the nested object only when they are non-null.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverVideoEntrance$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverVideoEntrance.Pojo> {
  private static final JsonMapper<Show.Pojo> POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public DiscoverVideoEntrance.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverVideoEntrance.Pojo instance = new DiscoverVideoEntrance.Pojo();
    // A fresh parser is advanced to its first token, while one already on this value is left in
    // place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A JSON null or any other non-object value yields null.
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
  public void parseField(DiscoverVideoEntrance.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cuted".equals(fieldName)) {
      instance.cuted = jsonParser.getValueAsString((String) null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString((String) null);
    } else if ("ratio".equals(fieldName)) {
      // A JSON null or a non-numeric string gives 0.0, and a numeric string such as "0.75" is
      // parsed to 0.75. The double is then narrowed to float.
      instance.ratio = (float) jsonParser.getValueAsDouble(0.0);
    } else if ("bg".equals(fieldName)) {
      instance.background = POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(DiscoverVideoEntrance.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.cuted != null) {
      jsonGenerator.writeStringField("cuted", object.cuted);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // ratio is a primitive, so it is always written, as 0.0 when it was absent on read.
    jsonGenerator.writeNumberField("ratio", object.ratio);

    if (object.background != null) {
      jsonGenerator.writeFieldName("bg");
      POJO__JSONOBJECTMAPPER.serialize(object.background, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
