/*
 * Maps one timeline entry, which holds a list of recommended friends under recommend_user and an
 * optional separator, to and from RecommendUsersEntity. Each friend goes to the
 * RecommendFriend.Pojo mapper and the separator goes to the SeparatorInfo mapper. Both mappers are
 * looked up once from LoganSquare. The parse loop reads keys one at a time and ignores any key it
 * does not know.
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

public final class RecommendUsersTimelineInfo$RecommendUsersEntity$$JsonObjectMapper extends JsonMapper<RecommendUsersTimelineInfo.RecommendUsersEntity> {
  private static final JsonMapper<RecommendFriend.Pojo> POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);
  private static final JsonMapper<RecommendUsersTimelineInfo.SeparatorInfo> SEPARATOR_INFO_MAPPER = LoganSquare.mapperFor(RecommendUsersTimelineInfo.SeparatorInfo.class);

  @Override
  public RecommendUsersTimelineInfo.RecommendUsersEntity parse(JsonParser jsonParser) throws IOException {
    RecommendUsersTimelineInfo.RecommendUsersEntity object = new RecommendUsersTimelineInfo.RecommendUsersEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry, such as a bare string inside the timeline array, is skipped and returned
    // as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips an unknown key's nested value. After a known nested value this does nothing, because
      // the parser already sits on its closing token.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RecommendUsersTimelineInfo.RecommendUsersEntity object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recommend_user".equals(fieldName)) {
      // A non-array value sets the list to null. Inside an array, the Pojo mapper returns null for
      // any element that is not an object, so the list can hold nulls.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        object.recommendUsersListInfo = null;
        return;
      }
      List<RecommendFriend.Pojo> list = new ArrayList<RecommendFriend.Pojo>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        list.add(POJO_MAPPER.parse(jsonParser));
      }
      object.recommendUsersListInfo = list;
    } else if ("separator".equals(fieldName)) {
      object.separatorInfo = SEPARATOR_INFO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendUsersTimelineInfo.RecommendUsersEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecommendFriend.Pojo> lists = object.recommendUsersListInfo;
    if (lists != null) {
      jsonGenerator.writeFieldName("recommend_user");
      jsonGenerator.writeStartArray();
      // Null friends are skipped, so a list of only nulls is written as an empty array.
      for (RecommendFriend.Pojo pojo : lists) {
        if (pojo != null) {
          POJO_MAPPER.serialize(pojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The separator key is left out entirely when separatorInfo is null.
    if (object.separatorInfo != null) {
      jsonGenerator.writeFieldName("separator");
      SEPARATOR_INFO_MAPPER.serialize(object.separatorInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
