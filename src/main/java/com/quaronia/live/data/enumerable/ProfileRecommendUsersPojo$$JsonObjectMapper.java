/*
 * Converts ProfileRecommendUsersPojo to and from JSON with Jackson's streaming API. parse checks
 * that the input is an object and walks its keys. Each value goes to parseField, which builds the
 * "rec_userinfos" list from RecommendFriend.Pojo elements and passes every other key to the
 * BaseRespData mapper. serialize writes the list, then the parent's fields, inside one object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileRecommendUsersPojo$$JsonObjectMapper extends JsonMapper<ProfileRecommendUsersPojo> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<RecommendFriend.Pojo> RECOMMEND_FRIEND_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public ProfileRecommendUsersPojo parse(JsonParser jsonParser) throws IOException {
    ProfileRecommendUsersPojo instance = new ProfileRecommendUsersPojo();
    // This advance is needed when the parser has not been started; a parser already on
    // START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips a nested value that was left unread, such as an unknown object the parent
      // mapper ignored. It does nothing for values already consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileRecommendUsersPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rec_userinfos".equals(fieldName)) {
      // A missing key leaves userList untouched, while an explicit null or any non-array value
      // sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo> collection = new ArrayList<RecommendFriend.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element, such as null, is added as a null entry.
          RecommendFriend.Pojo item = RECOMMEND_FRIEND_POJO_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.userList = collection;
      } else {
        instance.userList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileRecommendUsersPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RecommendFriend.Pojo> lslocaluserList = object.userList;
    // A null list writes no key at all. Null entries are dropped, so the array written can be
    // shorter than the list.
    if (lslocaluserList != null) {
      jsonGenerator.writeFieldName("rec_userinfos");
      jsonGenerator.writeStartArray();

      for (RecommendFriend.Pojo lslocalPojo : lslocaluserList) {
        if (lslocalPojo != null) {
          RECOMMEND_FRIEND_POJO_MAPPER.serialize(lslocalPojo, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The parent's fields are written without extra braces, so they end up in this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
