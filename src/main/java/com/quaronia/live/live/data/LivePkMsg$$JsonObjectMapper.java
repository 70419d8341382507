package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePkMsg$$JsonObjectMapper extends JsonMapper<LivePkMsg> {
  /**
   * Resolved once when the class loads. It is shared by both nested user fields, invite_user_info
   * and uidb_info.
   */
  public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LivePkMsg parse(JsonParser jsonParser) throws IOException {
    LivePkMsg instance = new LivePkMsg();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null, not an empty instance, when the current token is not an object start.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkMsg instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched by any branch are ignored, since this class has no base mapper.
    if ("agree".equals(fieldName)) {
      instance.setAgree(jsonParser.K(null));
    } else if ("channel_id".equals(fieldName)) {
      instance.setChannelId(jsonParser.K(null));
    } else if ("channel_pk".equals(fieldName)) {
      instance.setChannelPk(jsonParser.K(null));
    } else if ("invite_user_info".equals(fieldName)) {
      // Nested user objects are parsed by userPojoMapper rather than field by field here.
      instance.setInviteUserInfo(userPojoMapper.parse(jsonParser));
    } else if ("is_random".equals(fieldName)) {
      instance.setIsRandom(jsonParser.G());
    } else if ("other_lid".equals(fieldName)) {
      instance.setOtherLid(jsonParser.K(null));
    } else if ("random_pk_expire".equals(fieldName)) {
      instance.setRandomPkExpire(jsonParser.G());
    } else if ("reason".equals(fieldName)) {
      instance.setReason(jsonParser.K(null));
    } else if ("send_time".equals(fieldName)) {
      instance.setSendTime(jsonParser.I());
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.K(null));
    } else if ("uida_lid".equals(fieldName)) {
      instance.setUidaLid(jsonParser.K(null));
    } else if ("uidb_info".equals(fieldName)) {
      instance.setUidbInfo(userPojoMapper.parse(jsonParser));
    } else if ("uidb_lid".equals(fieldName)) {
      instance.setUidbLid(jsonParser.K(null));
    } else if ("use".equals(fieldName)) {
      instance.setUse(jsonParser.K(null));
    }
  }

  @Override
  public void serialize(LivePkMsg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.getAgree() != null) {
      jsonGenerator.M("agree", object.getAgree());
    }

    if (object.getChannelId() != null) {
      jsonGenerator.M("channel_id", object.getChannelId());
    }

    if (object.getChannelPk() != null) {
      jsonGenerator.M("channel_pk", object.getChannelPk());
    }

    // A nested user is written under its key and gets its own braces (true). It is skipped
    // entirely when null.
    if (object.getInviteUserInfo() != null) {
      jsonGenerator.l("invite_user_info");
      userPojoMapper.serialize(object.getInviteUserInfo(), jsonGenerator, true);
    }

    // Primitive fields such as is_random, random_pk_expire and send_time are always written, 0
    // included. String and user fields are written only when non-null.
    jsonGenerator.C("is_random", object.getIsRandom());

    if (object.getOtherLid() != null) {
      jsonGenerator.M("other_lid", object.getOtherLid());
    }

    jsonGenerator.C("random_pk_expire", object.getRandomPkExpire());

    if (object.getReason() != null) {
      jsonGenerator.M("reason", object.getReason());
    }

    jsonGenerator.E("send_time", object.getSendTime());

    if (object.getType() != null) {
      jsonGenerator.M("type", object.getType());
    }

    if (object.getUidaLid() != null) {
      jsonGenerator.M("uida_lid", object.getUidaLid());
    }

    if (object.getUidbInfo() != null) {
      jsonGenerator.l("uidb_info");
      userPojoMapper.serialize(object.getUidbInfo(), jsonGenerator, true);
    }

    if (object.getUidbLid() != null) {
      jsonGenerator.M("uidb_lid", object.getUidbLid());
    }

    if (object.getUse() != null) {
      jsonGenerator.M("use", object.getUse());
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
