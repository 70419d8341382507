/*
 * Reads and writes LiveLinkUser as a flat JSON object with four scalar keys. parse advances to the
 * opening brace, returns null for any other value, and feeds each key to parseField until the
 * closing brace. serialize always writes is_follow and id, and writes the two strings only when
 * they are non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveLinkUser$$JsonObjectMapper extends JsonMapper<LiveLinkUser> {

  @Override
  public LiveLinkUser parse(JsonParser jp) throws IOException {
    LiveLinkUser object = new LiveLinkUser();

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
      // Skips the whole body of any unknown key whose value is an object or array, which keeps the
      // loop on key boundaries.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveLinkUser object, String fieldName, JsonParser jp)
      throws IOException {
      // A non-boolean is_follow reads as false and a non-numeric id as 0. A null, object or array
      // value for the name or avatar reads as null.
      if ("is_follow".equals(fieldName)) {
            object.isFollow=jp.getValueAsBoolean();
      } else if ("id".equals(fieldName)) {
            object.id=jp.getValueAsLong();
      } else if ("user_avatar".equals(fieldName)) {
            object.userAvatar=jp.getValueAsString(null);
      } else if ("user_name".equals(fieldName)) {
            object.userName=jp.getValueAsString(null);
      }
  }

  @Override
  public void serialize(LiveLinkUser object, JsonGenerator jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeBooleanField("is_follow", object.isFollow);
    jgen.writeNumberField("id", object.id);
    if (object.userAvatar != null) {
      jgen.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userName != null) {
      jgen.writeStringField("user_name", object.userName);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
