/*
 * Maps BrandShareInfo to and from a JSON object whose one recognised key is "source_user_info".
 * That value is read and written through the shared User.Pojo mapper, and every other key is
 * skipped by the loop in parse.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BrandShareInfo$$JsonObjectMapper extends JsonMapper<BrandShareInfo> {
  private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public BrandShareInfo parse(JsonParser jsonParser) throws IOException {
    BrandShareInfo instance = new BrandShareInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example null, gives null rather than an empty BrandShareInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the User.Pojo mapper returns, the parser sits on that object's closing brace, so
      // this only acts on unknown keys whose values are objects or arrays, skipping them whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("source_user_info".equals(fieldName)) {
      // A JSON null here makes the nested parse return null, so userPojo becomes null.
      instance.userPojo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BrandShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null userPojo leaves the key out entirely instead of writing null.
    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("source_user_info");
      COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
