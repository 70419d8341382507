/*
 * Converts BrandAccount to and from JSON. parse steps through one object's fields, and parseField
 * matches each key exactly: string keys become Strings, "id" becomes an int, and "verify_info" and
 * "avatar_detail" go to their nested mappers. Keys it does not recognize are skipped. serialize
 * writes the same keys in the same alphabetical order; it leaves out null Strings and null nested
 * objects but always writes id.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BrandAccount$$JsonObjectMapper extends JsonMapper<BrandAccount> {
  /**
   * Looked up once and reused for every nested "verify_info" and "avatar_detail" value.
   */
  private static final JsonMapper<BrandAccount.VerifiedInfoPojo> verifiedInfoMapper = LoganSquare.mapperFor(BrandAccount.VerifiedInfoPojo.class);
  private static final JsonMapper<BrandAccount.AvatarDetailPojo> avatarDetailMapper = LoganSquare.mapperFor(BrandAccount.AvatarDetailPojo.class);

  @Override
  public BrandAccount parse(JsonParser jsonParser) throws IOException {
    BrandAccount instance = new BrandAccount();
    // Moves a parser that has not started to its first token, so the same method works both at top
    // level and as a nested call.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, including JSON null, is skipped and gives null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before dispatch, which parseField relies on.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any object or array that parseField did not read, keeping the loop
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandAccount instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Exact, case-sensitive key matching; any other key, such as "Avatar", leaves the instance
    // unchanged.
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_120".equals(fieldName)) {
      instance.avatar120 = jsonParser.getValueAsString(null);
    } else if ("avatar_54".equals(fieldName)) {
      instance.avatar54 = jsonParser.getValueAsString(null);
    } else if ("avatar_70".equals(fieldName)) {
      instance.avatar70 = jsonParser.getValueAsString(null);
    } else if ("avatar_90".equals(fieldName)) {
      instance.avatar90 = jsonParser.getValueAsString(null);
    } else if ("avatar_detail".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so avatarDetail can end up
      // null.
      instance.avatarDetail = avatarDetailMapper.parse(jsonParser);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.avatarOrigin = jsonParser.getValueAsString(null);
    } else if ("chat_limit".equals(fieldName)) {
      instance.chatLimit = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 for JSON null or text that is not a number, and a missing
      // key also leaves id at 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsString(null);
    } else if ("verified_reason".equals(fieldName)) {
      instance.verifiedReason = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      // Null when verify_info is JSON null or not an object.
      instance.verifyInfo = verifiedInfoMapper.parse(jsonParser);
    } else if ("vip_medal".equals(fieldName)) {
      instance.vipMedal = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BrandAccount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null Strings are left out, so parsing this output gives null back for them.
    String lslocal_avatar = object.avatar;
    if (lslocal_avatar != null) {
      jsonGenerator.writeStringField("avatar", lslocal_avatar);
    }

    String lslocal_avatar120 = object.avatar120;
    if (lslocal_avatar120 != null) {
      jsonGenerator.writeStringField("avatar_120", lslocal_avatar120);
    }

    String lslocal_avatar54 = object.avatar54;
    if (lslocal_avatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", lslocal_avatar54);
    }

    String lslocal_avatar70 = object.avatar70;
    if (lslocal_avatar70 != null) {
      jsonGenerator.writeStringField("avatar_70", lslocal_avatar70);
    }

    String lslocal_avatar90 = object.avatar90;
    if (lslocal_avatar90 != null) {
      jsonGenerator.writeStringField("avatar_90", lslocal_avatar90);
    }

    // Written with its own braces, and only when non-null.
    if (object.avatarDetail != null) {
      jsonGenerator.writeFieldName("avatar_detail");
      avatarDetailMapper.serialize(object.avatarDetail, jsonGenerator, true);
    }

    String lslocal_avatarOrigin = object.avatarOrigin;
    if (lslocal_avatarOrigin != null) {
      jsonGenerator.writeStringField("avatar_origin", lslocal_avatarOrigin);
    }

    String lslocal_chatLimit = object.chatLimit;
    if (lslocal_chatLimit != null) {
      jsonGenerator.writeStringField("chat_limit", lslocal_chatLimit);
    }

    String lslocal_description = object.description;
    if (lslocal_description != null) {
      jsonGenerator.writeStringField("description", lslocal_description);
    }

    String lslocal_gender = object.gender;
    if (lslocal_gender != null) {
      jsonGenerator.writeStringField("gender", lslocal_gender);
    }

    // id is always written because it is an int, so an object parsed without "id" serializes as
    // "id":0.
    jsonGenerator.writeNumberField("id", object.id);

    String lslocal_location = object.location;
    if (lslocal_location != null) {
      jsonGenerator.writeStringField("location", lslocal_location);
    }

    String lslocal_name = object.name;
    if (lslocal_name != null) {
      jsonGenerator.writeStringField("name", lslocal_name);
    }

    String lslocal_remarkName = object.remarkName;
    if (lslocal_remarkName != null) {
      jsonGenerator.writeStringField("remark_name", lslocal_remarkName);
    }

    String lslocal_verified = object.verified;
    if (lslocal_verified != null) {
      jsonGenerator.writeStringField("verified", lslocal_verified);
    }

    String lslocal_verifiedReason = object.verifiedReason;
    if (lslocal_verifiedReason != null) {
      jsonGenerator.writeStringField("verified_reason", lslocal_verifiedReason);
    }

    if (object.verifyInfo != null) {
      jsonGenerator.writeFieldName("verify_info");
      verifiedInfoMapper.serialize(object.verifyInfo, jsonGenerator, true);
    }

    String lslocal_vipMedal = object.vipMedal;
    if (lslocal_vipMedal != null) {
      jsonGenerator.writeStringField("vip_medal", lslocal_vipMedal);
    }

    // When writeStartAndEnd is false, the caller has already opened the object and must close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
