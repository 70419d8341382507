/*
 * Maps ALinkAnchorListItem to and from a flat JSON object. The user id, name and avatar each
 * accept two key spellings. parseField writes vip_logo, level and week_top_rank through setters
 * and the other fields directly, and it ignores unknown keys. serialize reads the values back
 * through getters where they exist and through fields where they do not.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ALinkAnchorListItem$$JsonObjectMapper extends JsonMapper<ALinkAnchorListItem> {
  @Override
  public ALinkAnchorListItem parse(JsonParser jsonParser) throws IOException {
    ALinkAnchorListItem instance = new ALinkAnchorListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, for example JSON null, gives a null item rather than one with default
    // values.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop in step when an ignored key holds an object or an array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ALinkAnchorListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vip_logo".equals(fieldName)) {
      instance.setVipLogo(jsonParser.getValueAsString(null));
    } else if ("is_follow_me".equals(fieldName)) {
      // getValueAsBoolean returns false when the value cannot be read as a boolean, so a missing
      // or odd flag reads as false.
      instance.isFollowMe = jsonParser.getValueAsBoolean();
    } else if ("is_followed".equals(fieldName)) {
      instance.isFollowed = jsonParser.getValueAsBoolean();
    } else if ("level".equals(fieldName)) {
      instance.setLevel(jsonParser.getValueAsInt());
    } else if ("week_top_rank".equals(fieldName)) {
      instance.setWeekTopRank(jsonParser.getValueAsString(null));
    } else if ("user_id".equals(fieldName) || "uid".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsLong();
    } else if ("user_avatar".equals(fieldName) || "avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString(null);
    } else if ("user_name".equals(fieldName) || "name".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ALinkAnchorListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output. Booleans and ints are always written, so a missing
    // is_followed comes back out as false and a missing level as 0.
    if (object.getVipLogo() != null) {
      jsonGenerator.writeStringField("vip_logo", object.getVipLogo());
    }
    jsonGenerator.writeBooleanField("is_follow_me", object.isFollowMe());
    jsonGenerator.writeBooleanField("is_followed", object.isFollowed());
    jsonGenerator.writeNumberField("level", object.getLevel());
    if (object.getWeekTopRank() != null) {
      jsonGenerator.writeStringField("week_top_rank", object.getWeekTopRank());
    }
    // The id is always written under user_id, even when the input used uid.
    jsonGenerator.writeNumberField("user_id", object.userId);
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userName != null) {
      jsonGenerator.writeStringField("user_name", object.userName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
