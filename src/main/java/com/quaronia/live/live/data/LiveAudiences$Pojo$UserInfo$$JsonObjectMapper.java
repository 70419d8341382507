/*
 * Reads and writes LiveAudiences.Pojo.UserInfo, a wrapper with a single key, user_info, whose
 * value is passed whole to the User.Pojo mapper in the static field. The key-by-key parse loop and
 * the writeStartAndEnd option work as in the Pojo mapper, which calls this one for each list
 * element.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveAudiences$Pojo$UserInfo$$JsonObjectMapper extends JsonMapper<LiveAudiences.Pojo.UserInfo> {
  private static final JsonMapper<User.Pojo> com_quaronia_live_data_enumerable_User_Pojo__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public final LiveAudiences.Pojo.UserInfo parse(JsonParser jsonParser) throws IOException {
    LiveAudiences.Pojo.UserInfo instance = new LiveAudiences.Pojo.UserInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveAudiences.Pojo.UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_info".equals(fieldName)) {
      // The nested mapper consumes the whole user object, or returns null after skipping any
      // non-object value such as JSON null, leaving user null.
      instance.user = com_quaronia_live_data_enumerable_User_Pojo__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(LiveAudiences.Pojo.UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // When user is null, user_info is left out, so with writeStartAndEnd true the output is {},
    // which parses back with user still null.
    if (object.user != null) {
      jsonGenerator.writeFieldName("user_info");
      com_quaronia_live_data_enumerable_User_Pojo__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
