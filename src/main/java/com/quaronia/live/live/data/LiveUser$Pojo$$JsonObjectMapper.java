/*
 * Converts LiveUser.Pojo to and from JSON, where several keys differ from field names: type fills
 * liveUserType, virality fills popularity, avatar_origin fills originAvatar and mysterious_man
 * fills isMysterious. parse loops over the keys of one object, and parseField assigns each known
 * key and ignores the rest. follow, followme and top_hidden are read and written through a shared
 * BooleanTypeConverter, while hidden_gift and mysterious_man use Jackson's own boolean conversion.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveUser$Pojo$$JsonObjectMapper extends JsonMapper<LiveUser.Pojo> {

  /**
   * One instance shared by the three converted boolean fields, for both parse and serialize.
   */
  public static final BooleanTypeConverter BOOLEAN__TYPE_CONVERTER = new BooleanTypeConverter();

  @Override
  public LiveUser.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveUser.Pojo instance = new LiveUser.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, such as an unknown key holding an object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveUser.Pojo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("avatar".equals(fieldName)) {
      // getValueAsString(null) turns JSON null into null, which overrides the "" and "no" initial
      // values that avatar54 and isVerified keep only when their key is absent.
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_120".equals(fieldName)) {
      instance.avatar120 = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      instance.follow = BOOLEAN__TYPE_CONVERTER.parse(jsonParser);
    } else if ("followme".equals(fieldName)) {
      instance.followMe = BOOLEAN__TYPE_CONVERTER.parse(jsonParser);
    } else if ("hidden_gift".equals(fieldName)) {
      // Jackson's conversion gives true for JSON true, a non-zero integer or the text "true", and
      // false for anything else, including null.
      instance.hiddenGift = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("mysterious_man".equals(fieldName)) {
      instance.isMysterious = jsonParser.getValueAsBoolean();
    } else if ("live_share_url".equals(fieldName)) {
      instance.liveShareUrl = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.liveUserType = jsonParser.getValueAsString(null);
    } else if ("avatar_54".equals(fieldName)) {
      instance.avatar54 = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.originAvatar = jsonParser.getValueAsString(null);
    } else if ("virality".equals(fieldName)) {
      // The virality key lands in popularity; a missing key leaves 0.
      instance.popularity = jsonParser.getValueAsInt();
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("top_hidden".equals(fieldName)) {
      instance.topHidden = BOOLEAN__TYPE_CONVERTER.parse(jsonParser);
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = jsonParser.getValueAsString(null);
    } else if ("vip_medal".equals(fieldName)) {
      instance.vipMedal = jsonParser.getValueAsString(null);
    } else if ("virality_rank".equals(fieldName)) {
      instance.viralityRank = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveUser.Pojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.avatar120 != null) {
      jsonGenerator.writeStringField("avatar_120", object.avatar120);
    }
    // The converter is told to write the field name itself, and it is called on every serialize
    // regardless of the value.
    BOOLEAN__TYPE_CONVERTER.serialize(object.follow, "follow", true, jsonGenerator);
    BOOLEAN__TYPE_CONVERTER.serialize(object.followMe, "followme", true, jsonGenerator);
    // Plain booleans and virality are written on every call, but string fields only when not null,
    // so a null avatar54 produces no avatar_54 key.
    jsonGenerator.writeBooleanField("hidden_gift", object.hiddenGift);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeBooleanField("mysterious_man", object.isMysterious);
    if (object.liveShareUrl != null) {
      jsonGenerator.writeStringField("live_share_url", object.liveShareUrl);
    }
    if (object.liveUserType != null) {
      jsonGenerator.writeStringField("type", object.liveUserType);
    }
    if (object.avatar54 != null) {
      jsonGenerator.writeStringField("avatar_54", object.avatar54);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.originAvatar != null) {
      jsonGenerator.writeStringField("avatar_origin", object.originAvatar);
    }
    jsonGenerator.writeNumberField("virality", object.popularity);
    if (object.remarkName != null) {
      jsonGenerator.writeStringField("remark_name", object.remarkName);
    }
    BOOLEAN__TYPE_CONVERTER.serialize(object.topHidden, "top_hidden", true, jsonGenerator);
    if (object.isVerified != null) {
      jsonGenerator.writeStringField("is_verified", object.isVerified);
    }
    if (object.vipMedal != null) {
      jsonGenerator.writeStringField("vip_medal", object.vipMedal);
    }
    if (object.viralityRank != null) {
      jsonGenerator.writeStringField("virality_rank", object.viralityRank);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
