/*
 * Maps one LiveManager entry. The online flag passes through a BooleanTypeConverter in both
 * directions, and user_info goes through the User.Pojo mapper. The cached user field has no JSON
 * key, so this mapper neither reads nor writes it.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveManagerInfo$LiveManager$$JsonObjectMapper extends JsonMapper<LiveManagerInfo.LiveManager> {
  public static final BooleanTypeConverter ONLINECONVERTER = new BooleanTypeConverter();
  public static final JsonMapper<User.Pojo> USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LiveManagerInfo.LiveManager parse(JsonParser jp) throws IOException {
    LiveManagerInfo.LiveManager object = new LiveManagerInfo.LiveManager();

    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveManagerInfo.LiveManager object, String fieldName, JsonParser jp)
      throws IOException {
      if ("online".equals(fieldName)) {
            // The converter reads the current value token; how non-boolean values map is decided
            // inside BooleanTypeConverter.
            object.online=ONLINECONVERTER.parse(jp);
      } else if ("user_info".equals(fieldName)) {
            object.userInfo=USER_POJO__JSONOBJECTMAPPER.parse(jp);
      }
  }

  @Override
  public void serialize(LiveManagerInfo.LiveManager object, JsonGenerator jgen,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // online is always handed to the converter together with its key, and true asks the converter
    // to write the field name. A primitive boolean can't be null, so there is no null check here.
    ONLINECONVERTER.serialize(object.online, "online", true, jgen);
    if (object.userInfo != null) {
      jgen.writeFieldName("user_info");
      USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jgen, true);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
