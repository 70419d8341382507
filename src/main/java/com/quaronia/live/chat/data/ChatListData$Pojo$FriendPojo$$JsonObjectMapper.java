package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.chat.data.ChatListData.Pojo;
import com.quaronia.live.chat.data.ChatListData.Pojo.FriendPojo;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for FriendPojo, the friend_info block. limit uses BooleanTypeConverter, and
 * verify_info uses its own mapper, looked up once at class load.
 */
public final class ChatListData$Pojo$FriendPojo$$JsonObjectMapper extends JsonMapper<FriendPojo> {
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<Pojo.VerifyInfoPojo> verifyInfoMapper = LoganSquare.mapperFor(Pojo.VerifyInfoPojo.class);

  @Override
  public FriendPojo parse(JsonParser jsonParser) throws IOException {
    FriendPojo instance = new FriendPojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(FriendPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      // id is an int here, unlike the long ids in ChatPojo and SharePojo.
      instance.id = jsonParser.G();
    } else if ("limit".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      instance.limit = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    } else if ("is_verified".equals(fieldName)) {
      // is_verified and verified are separate keys kept as strings. fromPojo copies them into
      // different ChatListData fields.
      instance.isVerified = jsonParser.K(null);
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.K(null);
    } else if ("verified".equals(fieldName)) {
      instance.verified = jsonParser.K(null);
    } else if ("verify_info".equals(fieldName)) {
      instance.verifyInfo = verifyInfoMapper.parse(jsonParser);
    } else if ("vip_medal".equals(fieldName)) {
      instance.vipMedal = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(FriendPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    String avatar = object.avatar;
    if (avatar != null) {
      jsonGenerator.M("avatar", avatar);
    }
    jsonGenerator.C("id", object.id);
    BooleanTypeConverter converter = booleanConverter;
    converter.serialize(object.limit, "limit", true, jsonGenerator);
    String name = object.name;
    if (name != null) {
      jsonGenerator.M("name", name);
    }
    String isVerified = object.isVerified;
    if (isVerified != null) {
      jsonGenerator.M("is_verified", isVerified);
    }
    String remarkName = object.remarkName;
    if (remarkName != null) {
      jsonGenerator.M("remark_name", remarkName);
    }
    String verified = object.verified;
    if (verified != null) {
      jsonGenerator.M("verified", verified);
    }
    if (object.verifyInfo != null) {
      jsonGenerator.l("verify_info");
      verifyInfoMapper.serialize(object.verifyInfo, jsonGenerator, true);
    }
    String vipMedal = object.vipMedal;
    if (vipMedal != null) {
      jsonGenerator.M("vip_medal", vipMedal);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
