/*
 * Maps LivePkMsg to and from JSON. parse walks an object's fields, and parseField routes each of
 * the fourteen known keys to its setter: strings as text, is_random and random_pk_expire as ints,
 * send_time as a long, and the two user objects through the shared User.Pojo mapper. Unknown keys
 * are dropped. serialize writes strings and user objects only when non-null and the three numbers
 * always. liveLinkType has no key and is never read or written here.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePkMsg$$JsonObjectMapper extends JsonMapper<LivePkMsg> {
  /**
   * One mapper instance serves both invite_user_info and uidb_info.
   */
  public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LivePkMsg parse(JsonParser jsonParser) throws IOException {
    LivePkMsg instance = new LivePkMsg();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested user object the parser sits on its closing brace, where skipChildren does
      // nothing; for an unknown key holding an object or array it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkMsg instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agree".equals(fieldName)) {
      instance.setAgree(jsonParser.getValueAsString(null));
    } else if ("channel_id".equals(fieldName)) {
      instance.setChannelId(jsonParser.getValueAsString(null));
    } else if ("channel_pk".equals(fieldName)) {
      instance.setChannelPk(jsonParser.getValueAsString(null));
    } else if ("invite_user_info".equals(fieldName)) {
      // The nested parse consumes the whole user object; a JSON null here sets the field to null,
      // because the nested parse returns null for anything but an object.
      instance.setInviteUserInfo(userPojoMapper.parse(jsonParser));
    } else if ("is_random".equals(fieldName)) {
      instance.setIsRandom(jsonParser.getValueAsInt());
    } else if ("other_lid".equals(fieldName)) {
      instance.setOtherLid(jsonParser.getValueAsString(null));
    } else if ("random_pk_expire".equals(fieldName)) {
      instance.setRandomPkExpire(jsonParser.getValueAsInt());
    } else if ("reason".equals(fieldName)) {
      instance.setReason(jsonParser.getValueAsString(null));
    } else if ("send_time".equals(fieldName)) {
      // getValueAsLong keeps the full 64-bit range; values that cannot be converted give 0.
      instance.setSendTime(jsonParser.getValueAsLong());
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } else if ("uida_lid".equals(fieldName)) {
      instance.setUidaLid(jsonParser.getValueAsString(null));
    } else if ("uidb_info".equals(fieldName)) {
      instance.setUidbInfo(userPojoMapper.parse(jsonParser));
    } else if ("uidb_lid".equals(fieldName)) {
      instance.setUidbLid(jsonParser.getValueAsString(null));
    } else if ("use".equals(fieldName)) {
      instance.setUse(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LivePkMsg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out, not written as JSON null.
    if (object.getAgree() != null) {
      jsonGenerator.writeStringField("agree", object.getAgree());
    }

    if (object.getChannelId() != null) {
      jsonGenerator.writeStringField("channel_id", object.getChannelId());
    }

    if (object.getChannelPk() != null) {
      jsonGenerator.writeStringField("channel_pk", object.getChannelPk());
    }

    if (object.getInviteUserInfo() != null) {
      jsonGenerator.writeFieldName("invite_user_info");
      // The field name is written first, then the user as a complete object with its own braces
      // because of true.
      userPojoMapper.serialize(object.getInviteUserInfo(), jsonGenerator, true);
    }

    // Written even when unset, so a message parsed without is_random goes out with 0; the same
    // holds for random_pk_expire and send_time.
    jsonGenerator.writeNumberField("is_random", object.getIsRandom());

    if (object.getOtherLid() != null) {
      jsonGenerator.writeStringField("other_lid", object.getOtherLid());
    }

    jsonGenerator.writeNumberField("random_pk_expire", object.getRandomPkExpire());

    if (object.getReason() != null) {
      jsonGenerator.writeStringField("reason", object.getReason());
    }

    jsonGenerator.writeNumberField("send_time", object.getSendTime());

    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }

    if (object.getUidaLid() != null) {
      jsonGenerator.writeStringField("uida_lid", object.getUidaLid());
    }

    if (object.getUidbInfo() != null) {
      jsonGenerator.writeFieldName("uidb_info");
      userPojoMapper.serialize(object.getUidbInfo(), jsonGenerator, true);
    }

    if (object.getUidbLid() != null) {
      jsonGenerator.writeStringField("uidb_lid", object.getUidbLid());
    }

    if (object.getUse() != null) {
      jsonGenerator.writeStringField("use", object.getUse());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
