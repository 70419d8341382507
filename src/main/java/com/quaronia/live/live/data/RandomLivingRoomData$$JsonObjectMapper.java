/*
 * Maps RandomLivingRoomData to and from JSON. It reads and writes the "living_room" string
 * directly on the public field and passes every other key to the BaseRespData mapper. parse steps
 * through one object key by key and returns null for any input that is not an object. serialize
 * writes living_room only when it is set, then lets the base mapper add its fields to the same
 * object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RandomLivingRoomData$$JsonObjectMapper extends JsonMapper<RandomLivingRoomData> {
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public RandomLivingRoomData parse(JsonParser jsonParser) throws IOException {
    RandomLivingRoomData instance = new RandomLivingRoomData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under a key that parseField did not consume, so the loop
      // stays on the object's own keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RandomLivingRoomData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("living_room".equals(fieldName)) {
      // A JSON null leaves the field null, and a number or boolean is stored as its text; for
      // example 42 becomes "42".
      instance.livingRoom = jsonParser.getValueAsString(null);
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RandomLivingRoomData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.livingRoom != null) {
      jsonGenerator.writeStringField("living_room", object.livingRoom);
    }

    // Base fields land in the same object because false stops the base mapper from opening and
    // closing its own.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
