/*
 * Converts LiveLinkPk objects to and from JSON using Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and passes each
 * value to parseField, which fills the matching public field. Nested inviter_info, live_type_info
 * and vitality values go to the mappers held in the static fields. serialize writes the fields
 * back under the same keys, leaving out null references but always writing primitive fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveLinkPk$$JsonObjectMapper extends JsonMapper<LiveLinkPk> {
  /**
   * Mappers for nested types are looked up from LoganSquare once, when this class is initialized,
   * and every parse and serialize call reuses them.
   */
  public static final JsonMapper<InviteInfo> INVITER_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(InviteInfo.class);
  public static final JsonMapper<Vitality> VITALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Vitality.class);
  public static final JsonMapper<LiveTypeInfo> LIVE_TYPE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public LiveLinkPk parse(JsonParser jp) throws IOException {
    LiveLinkPk object = new LiveLinkPk();

    // A parser that has not been advanced yet has no current token, so it is first moved onto one.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value other than an object, such as a JSON null or a number, yields null. If the value
    // is an array, skipChildren steps past all of it so the parser ends up after the value.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and fills the field. The loop stops at this
    // object's closing brace, so nested values must already be consumed by the time control
    // returns here.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // An unrecognized key whose value is an object or array is left unread by parseField, and
      // skipChildren jumps to its matching close so the next nextToken lands on the following key.
      // For values that were consumed, the parser sits on a closing or scalar token and this call
      // does nothing.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveLinkPk object, String fieldName, JsonParser jp) throws IOException {
      // Keys are matched exactly, and an unknown key leaves the object unchanged. String fields
      // become null when the value is null, an object or an array. Int, long and boolean fields
      // fall back to 0 or false when the value can't be converted.
      if ("end".equals(fieldName)) {
            object.end=jp.getValueAsString(null);
      } else if ("expire_second".equals(fieldName)) {
            object.expireSecond=jp.getValueAsInt();
      } else if ("game_type".equals(fieldName)) {
            object.gameType=jp.getValueAsString(null);
      } else if ("inviter_info".equals(fieldName)) {
            object.inviterInfo=INVITER_INFO__JSONOBJECTMAPPER.parse(jp);
      } else if ("inviter_lid".equals(fieldName)) {
            object.inviterLid=jp.getValueAsLong();
      } else if ("inviter_uid".equals(fieldName)) {
            object.inviterUid=jp.getValueAsLong();
      } else if ("is_show_pk_level".equals(fieldName)) {
            object.isShowPkLevel=jp.getValueAsBoolean();
      } else if ("link_pk_id".equals(fieldName)) {
            object.linkPkId=jp.getValueAsString(null);
      } else if ("live_type_info".equals(fieldName)) {
            object.liveTypeInfo=LIVE_TYPE_INFO__JSONOBJECTMAPPER.parse(jp);
      } else if ("part1_remain_time".equals(fieldName)) {
            object.part1RemainTime=jp.getValueAsInt();
      } else if ("part1_time".equals(fieldName)) {
            object.part1Time=jp.getValueAsInt();
      } else if ("part2_remain_time".equals(fieldName)) {
            object.part2RemainTime=jp.getValueAsInt();
      } else if ("part2_time".equals(fieldName)) {
            object.part2Time=jp.getValueAsInt();
      } else if ("pk_type".equals(fieldName)) {
            object.pkType=jp.getValueAsString(null);
      } else if ("reason".equals(fieldName)) {
            object.reason=jp.getValueAsString(null);
      } else if ("result".equals(fieldName)) {
            object.result=jp.getValueAsString(null);
      } else if ("type".equals(fieldName)) {
            object.type=jp.getValueAsString(null);
      } else if ("uid".equals(fieldName)) {
            object.uid=jp.getValueAsLong();
      } else if ("use".equals(fieldName)) {
            object.use=jp.getValueAsString(null);
      } else if ("vitality".equals(fieldName)) {
          // Any non-array value, JSON null included, sets the list to null rather than keeping an
          // earlier value.
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<Vitality> vitalities;
            // Each nextToken moves onto the next element. The nested mapper returns null for an
            // element that is not an object, and that null is still added, so [null, {...}] gives
            // a two-element list whose first entry is null.
            for (vitalities = new ArrayList<Vitality>(); jp.nextToken() != JsonToken.END_ARRAY;) {
                Vitality item;
                item = VITALITY__JSONOBJECTMAPPER.parse(jp);
                vitalities.add(item);
            }
            object.vitality=vitalities;
          } else {
            object.vitality=null;
          }      }
  }

  @Override
  public void serialize(LiveLinkPk object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields go into an object the caller has already opened
    // and will close.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.end != null) {
      jgen.writeStringField("end", object.end);
    }
    // Primitive fields are written unconditionally, so an expire_second that was missing and
    // parsed as 0 is written back out as 0.
    jgen.writeNumberField("expire_second", object.expireSecond);
    if (object.gameType != null) {
      jgen.writeStringField("game_type", object.gameType);
    }
    if (object.inviterInfo != null) {
      jgen.writeFieldName("inviter_info");
      INVITER_INFO__JSONOBJECTMAPPER.serialize(object.inviterInfo, jgen, true);
    }
    jgen.writeNumberField("inviter_lid", object.inviterLid);
    jgen.writeNumberField("inviter_uid", object.inviterUid);
    jgen.writeBooleanField("is_show_pk_level", object.isShowPkLevel);
    if (object.linkPkId != null) {
      jgen.writeStringField("link_pk_id", object.linkPkId);
    }
    if (object.liveTypeInfo != null) {
      jgen.writeFieldName("live_type_info");
      LIVE_TYPE_INFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jgen, true);
    }
    jgen.writeNumberField("part1_remain_time", object.part1RemainTime);
    jgen.writeNumberField("part1_time", object.part1Time);
    jgen.writeNumberField("part2_remain_time", object.part2RemainTime);
    jgen.writeNumberField("part2_time", object.part2Time);
    if (object.pkType != null) {
      jgen.writeStringField("pk_type", object.pkType);
    }
    if (object.reason != null) {
      jgen.writeStringField("reason", object.reason);
    }
    if (object.result != null) {
      jgen.writeStringField("result", object.result);
    }
    if (object.type != null) {
      jgen.writeStringField("type", object.type);
    }
    jgen.writeNumberField("uid", object.uid);
    if (object.use != null) {
      jgen.writeStringField("use", object.use);
    }
    // Null items are dropped from the array, so a list parsed from [null, {...}] is written with
    // one element.
    List<Vitality> vitalityList = object.vitality;
    if (vitalityList != null) {
      jgen.writeFieldName("vitality");
      jgen.writeStartArray();
      for (Vitality vitalityItem : vitalityList) {
        if (vitalityItem != null) {
          VITALITY__JSONOBJECTMAPPER.serialize(vitalityItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
