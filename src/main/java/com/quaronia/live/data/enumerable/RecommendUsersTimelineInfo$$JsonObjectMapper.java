/*
 * Reads and writes the top-level recommendation payload as JSON, using Jackson's streaming parser
 * and generator. parse walks one object and hands each value to parseField. parseField fills head
 * through the HeadInfo mapper, timeline through the RecommendUsersEntity mapper, and sms_invite
 * through YesNoConverter. serialize writes the keys back in the order head, timeline, sms_invite.
 * The nested mappers are fetched once from LoganSquare and shared by every call.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.YesNoConverter;

public final class RecommendUsersTimelineInfo$$JsonObjectMapper extends JsonMapper<RecommendUsersTimelineInfo> {
  private static final JsonMapper<RecommendUsersTimelineInfo.RecommendUsersEntity> RECOMMEND_USERS_ENTITY_MAPPER = LoganSquare.mapperFor(RecommendUsersTimelineInfo.RecommendUsersEntity.class);
  private static final JsonMapper<RecommendUsersTimelineInfo.HeadInfo> HEAD_INFO_MAPPER = LoganSquare.mapperFor(RecommendUsersTimelineInfo.HeadInfo.class);
  public static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public RecommendUsersTimelineInfo parse(JsonParser jsonParser) throws IOException {
    RecommendUsersTimelineInfo object = new RecommendUsersTimelineInfo();
    // A fresh parser has no current token yet, so it is advanced once. For a nested value the
    // parser already sits on that value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or a number, is skipped and yields null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Steps past an unknown key's object or array so the loop lands on the next key. After a
      // known nested value the parser already sits on its closing token, so this does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RecommendUsersTimelineInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("head".equals(fieldName)) {
      object.headInfo = HEAD_INFO_MAPPER.parse(jsonParser);
    } else if ("timeline".equals(fieldName)) {
      // A timeline that is not an array, including JSON null, leaves the list null.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        object.recommendUsersTimeline = null;
        return;
      }
      List<RecommendUsersTimelineInfo.RecommendUsersEntity> list = new ArrayList<RecommendUsersTimelineInfo.RecommendUsersEntity>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        list.add(RECOMMEND_USERS_ENTITY_MAPPER.parse(jsonParser));
      }
      object.recommendUsersTimeline = list;
    } else if ("sms_invite".equals(fieldName)) {
      object.smsInvite = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendUsersTimelineInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.headInfo != null) {
      jsonGenerator.writeFieldName("head");
      HEAD_INFO_MAPPER.serialize(object.headInfo, jsonGenerator, true);
    }
    List<RecommendUsersTimelineInfo.RecommendUsersEntity> lists = object.recommendUsersTimeline;
    if (lists != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so [1, {}] parses to [null, entity] but is written back as a
      // one-element array.
      for (RecommendUsersTimelineInfo.RecommendUsersEntity entity : lists) {
        if (entity != null) {
          RECOMMEND_USERS_ENTITY_MAPPER.serialize(entity, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written on every call, because a primitive boolean has no null state to omit.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.smsInvite, "sms_invite", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
