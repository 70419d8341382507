package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the user_info wrapper around a User.Pojo. Every entry of the four LiveAudiences lists
 * passes through here.
 */
public final class LiveAudiences$Pojo$UserInfo$$JsonObjectMapper extends JsonMapper<LiveAudiences.Pojo.UserInfo> {
  private static final JsonMapper<User.Pojo> com_quaronia_live_data_enumerable_User_Pojo__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public final LiveAudiences.Pojo.UserInfo parse(JsonParser jsonParser) throws IOException {
    LiveAudiences.Pojo.UserInfo instance = new LiveAudiences.Pojo.UserInfo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // An element that is not an object returns null here, and the Pojo mapper stores that null in
    // its list as it is.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveAudiences.Pojo.UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_info".equals(fieldName)) {
      // How a non-object user_info value is handled is left to the User.Pojo mapper.
      instance.user = com_quaronia_live_data_enumerable_User_Pojo__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(LiveAudiences.Pojo.UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // With no user, the user_info key is not written at all.
    if (object.user != null) {
      jsonGenerator.a("user_info");
      com_quaronia_live_data_enumerable_User_Pojo__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
