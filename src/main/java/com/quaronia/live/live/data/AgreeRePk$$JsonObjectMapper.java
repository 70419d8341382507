/*
 * Converts AgreeRePk to and from JSON. parse reads each key of an object and lets parseField
 * convert the value to the field's type: text for strings, long for the four inviter and invitee
 * ids, int for the part times. live_type_info is passed to the LiveTypeInfo mapper. serialize
 * writes every numeric field unconditionally and the rest only when non-null. Keys not listed are
 * skipped on input and never produced on output.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class AgreeRePk$$JsonObjectMapper extends JsonMapper<AgreeRePk> {
  public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public AgreeRePk parse(JsonParser jsonParser) throws IOException {
    AgreeRePk instance = new AgreeRePk();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value that parseField did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AgreeRePk instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.getValueAsString(null);
    } else if ("invitee_lid".equals(fieldName)) {
      // The id arrives as a long. "123" or 123 both give 123, and a value that cannot be converted
      // gives 0.
      instance.inviteeLid = jsonParser.getValueAsLong();
    } else if ("invitee_uid".equals(fieldName)) {
      instance.inviteeUid = jsonParser.getValueAsLong();
    } else if ("inviter_lid".equals(fieldName)) {
      instance.inviterLid = jsonParser.getValueAsLong();
    } else if ("inviter_uid".equals(fieldName)) {
      instance.inviterUid = jsonParser.getValueAsLong();
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("live_type_info".equals(fieldName)) {
      // A nested object is parsed by the LiveTypeInfo mapper, and anything else yields null.
      instance.liveTypeInfo = COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nowpart".equals(fieldName)) {
      instance.nowpart = jsonParser.getValueAsString(null);
    } else if ("part0_remain_time".equals(fieldName)) {
      // Remaining times are read as int, with 0 when the value is missing or not numeric.
      instance.part0RemainTime = jsonParser.getValueAsInt();
    } else if ("part1_remain_time".equals(fieldName)) {
      instance.part1RemainTime = jsonParser.getValueAsInt();
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.part2RemainTime = jsonParser.getValueAsInt();
    } else if ("pk_status".equals(fieldName)) {
      instance.pkStatus = jsonParser.getValueAsString(null);
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AgreeRePk object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gameType != null) {
      jsonGenerator.writeStringField("game_type", object.gameType);
    }
    // All four ids are always written, as 0 if they were never set, so output has these keys even
    // for an empty instance.
    jsonGenerator.writeNumberField("invitee_lid", object.inviteeLid);
    jsonGenerator.writeNumberField("invitee_uid", object.inviteeUid);
    jsonGenerator.writeNumberField("inviter_lid", object.inviterLid);
    jsonGenerator.writeNumberField("inviter_uid", object.inviterUid);
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }
    // The object is written under its key only when present, and the nested mapper writes its own
    // braces.
    if (object.liveTypeInfo != null) {
      jsonGenerator.writeFieldName("live_type_info");
      COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    if (object.nowpart != null) {
      jsonGenerator.writeStringField("nowpart", object.nowpart);
    }
    jsonGenerator.writeNumberField("part0_remain_time", object.part0RemainTime);
    jsonGenerator.writeNumberField("part1_remain_time", object.part1RemainTime);
    jsonGenerator.writeNumberField("part2_remain_time", object.part2RemainTime);
    if (object.pkStatus != null) {
      jsonGenerator.writeStringField("pk_status", object.pkStatus);
    }
    if (object.pkType != null) {
      jsonGenerator.writeStringField("pk_type", object.pkType);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
