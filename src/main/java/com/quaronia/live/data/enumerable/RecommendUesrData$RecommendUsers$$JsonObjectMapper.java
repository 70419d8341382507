/*
 * Converts RecommendUsers to and from JSON, which is a header object plus a list of recommended
 * users. parse checks for an object and sends each key to parseField. That method uses the
 * HeadBean mapper for "head" and the RecommendFriend.Pojo mapper for each element of
 * "recommend_user". Unknown keys are ignored and their nested values skipped. serialize writes the
 * head and the list when they are non-null.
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

public final class RecommendUesrData$RecommendUsers$$JsonObjectMapper extends JsonMapper<RecommendUesrData.RecommendUsers> {
  private static final JsonMapper<RecommendUesrData.HeadBean> HEAD_BEAN_MAPPER = LoganSquare.mapperFor(RecommendUesrData.HeadBean.class);
  private static final JsonMapper<RecommendFriend.Pojo> RECOMMEND_FRIEND_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public RecommendUesrData.RecommendUsers parse(JsonParser jsonParser) throws IOException {
    RecommendUesrData.RecommendUsers instance = new RecommendUesrData.RecommendUsers();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested value left unread by parseField, such as an object under an unknown
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUesrData.RecommendUsers instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("head".equals(fieldName)) {
      // A JSON null or a non-object head stores null.
      instance.setHead(HEAD_BEAN_MAPPER.parse(jsonParser));
    } else if ("recommend_user".equals(fieldName)) {
      // Only an array gives a list. A null or scalar value stores null, and [] stores an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo> collection = new ArrayList<RecommendFriend.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Non-object elements are kept as null entries.
          RecommendFriend.Pojo item = RECOMMEND_FRIEND_POJO_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setRecommendUser(collection);
      } else {
        instance.setRecommendUser(null);
      }
    }
  }

  @Override
  public void serialize(RecommendUesrData.RecommendUsers object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getHead() != null) {
      jsonGenerator.writeFieldName("head");
      HEAD_BEAN_MAPPER.serialize(object.getHead(), jsonGenerator, true);
    }
    List<RecommendFriend.Pojo> lslocalrecommendUser = object.getRecommendUser();
    // A null list writes no key; null elements are skipped, so [a, null, b] is written as two
    // objects.
    if (lslocalrecommendUser != null) {
      jsonGenerator.writeFieldName("recommend_user");
      jsonGenerator.writeStartArray();

      for (RecommendFriend.Pojo lslocalPojo : lslocalrecommendUser) {
        if (lslocalPojo != null) {
          RECOMMEND_FRIEND_POJO_MAPPER.serialize(lslocalPojo, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
