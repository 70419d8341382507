/*
 * Reads and writes FriendPojo, the friend_info object of a chat list entry, whose fields feed the
 * one-to-one branch of ChatListData.fromPojo. parseField reads the strings and the int id directly
 * and passes limit through the shared BooleanTypeConverter. It hands verify_info to the
 * VerifyInfoPojo mapper, which consumes that nested object from the same parser. serialize writes
 * id and limit every time and the remaining fields only when non-null.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.chat.data.ChatListData.Pojo;
import com.quaronia.live.chat.data.ChatListData.Pojo.FriendPojo;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$Pojo$FriendPojo$$JsonObjectMapper extends JsonMapper<FriendPojo> {
  /**
   * Static, so one converter and one looked-up verify_info mapper are shared by all calls.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<Pojo.VerifyInfoPojo> verifyInfoMapper = LoganSquare.mapperFor(Pojo.VerifyInfoPojo.class);

  @Override
  public FriendPojo parse(JsonParser jsonParser) throws IOException {
    FriendPojo instance = new FriendPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A friend_info given as JSON null ends here, leaving Pojo.friendInfo null.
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
  public void parseField(FriendPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is an int here, unlike the long ids of ChatPojo and SharePojo; getValueAsInt gives 0
      // for a null or non-numeric value.
      instance.id = jsonParser.getValueAsInt();
    } else if ("limit".equals(fieldName)) {
      // booleanValue unboxes the converter's result into the primitive limit field.
      instance.limit = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.getValueAsString(null);
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("verified".equals(fieldName)) {
      // verified and is_verified are separate keys with separate fields; fromPojo copies both, and
      // may append "10" to the is_verified text.
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      instance.verifyInfo = verifyInfoMapper.parse(jsonParser);
    } else if ("vip_medal".equals(fieldName)) {
      instance.vipMedal = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FriendPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String avatar = object.avatar;
    if (avatar != null) {
      jsonGenerator.writeStringField("avatar", avatar);
    }
    jsonGenerator.writeNumberField("id", object.id);
    BooleanTypeConverter converter = booleanConverter;
    // The converter is given the key "limit" and writes that entry itself.
    converter.serialize(object.limit, "limit", true, jsonGenerator);
    String name = object.name;
    if (name != null) {
      jsonGenerator.writeStringField("name", name);
    }
    String isVerified = object.isVerified;
    if (isVerified != null) {
      jsonGenerator.writeStringField("is_verified", isVerified);
    }
    String remarkName = object.remarkName;
    if (remarkName != null) {
      jsonGenerator.writeStringField("remark_name", remarkName);
    }
    String verified = object.verified;
    if (verified != null) {
      jsonGenerator.writeStringField("verified", verified);
    }
    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      // The nested mapper writes its own braces because it is called with true.
      verifyInfoMapper.serialize(object.verifyInfo, jsonGenerator, true);
    }
    String vipMedal = object.vipMedal;
    if (vipMedal != null) {
      jsonGenerator.writeStringField("vip_medal", vipMedal);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
