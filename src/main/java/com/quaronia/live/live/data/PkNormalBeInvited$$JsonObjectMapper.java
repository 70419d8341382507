/*
 * Maps PkNormalBeInvited to and from JSON. parse walks one object's keys and calls parseField for
 * each key; inviter_info goes to the InviteInfo mapper, and the other ten keys are read as
 * strings, longs or ints. serialize writes the keys in alphabetical order, omitting null strings
 * and a null inviter_info and always writing the numbers.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkNormalBeInvited$$JsonObjectMapper extends JsonMapper<PkNormalBeInvited> {
  public static final JsonMapper<InviteInfo> COM_NICE_LIVE_LIVE_DATA_INVITEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(InviteInfo.class);

  @Override
  public PkNormalBeInvited parse(JsonParser jsonParser) throws IOException {
    PkNormalBeInvited instance = new PkNormalBeInvited();
    // A parser that has not been advanced has no current token, so move to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object value yields null, after skipChildren steps past an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread object or array value, as under an unknown key, which matches no branch in
      // parseField.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PkNormalBeInvited instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("expire_second".equals(fieldName)) {
      instance.expireSecond = jsonParser.getValueAsInt();
    } else if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.getValueAsString(null);
    } else if ("inviter_info".equals(fieldName)) {
      instance.inviterInfo = COM_NICE_LIVE_LIVE_DATA_INVITEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("inviter_lid".equals(fieldName)) {
      instance.inviterLid = jsonParser.getValueAsLong();
    } else if ("inviter_uid".equals(fieldName)) {
      instance.inviterUid = jsonParser.getValueAsLong();
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("part1_time".equals(fieldName)) {
      // "part1_time": "180" becomes 180 and null becomes 0, the same as a missing key.
      instance.part1Time = jsonParser.getValueAsInt();
    } else if ("part2_time".equals(fieldName)) {
      instance.part2Time = jsonParser.getValueAsInt();
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PkNormalBeInvited object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int and long fields are always written; only references are null-checked.
    jsonGenerator.writeNumberField("expire_second", object.expireSecond);
    if (object.gameType != null) {
      jsonGenerator.writeStringField("game_type", object.gameType);
    }
    if (object.inviterInfo != null) {
      jsonGenerator.writeFieldName("inviter_info");
      // true asks the nested mapper to wrap its fields in their own braces.
      COM_NICE_LIVE_LIVE_DATA_INVITEINFO__JSONOBJECTMAPPER.serialize(object.inviterInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("inviter_lid", object.inviterLid);
    jsonGenerator.writeNumberField("inviter_uid", object.inviterUid);
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }
    // An input without the part times round-trips to "part1_time": 0 and "part2_time": 0.
    jsonGenerator.writeNumberField("part1_time", object.part1Time);
    jsonGenerator.writeNumberField("part2_time", object.part2Time);
    if (object.pkType != null) {
      jsonGenerator.writeStringField("pk_type", object.pkType);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
