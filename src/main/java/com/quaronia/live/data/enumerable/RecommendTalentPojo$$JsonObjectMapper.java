/*
 * Maps RecommendTalentPojo to and from JSON, which is a paging key plus a list of recommended
 * users. parse checks for an object and gives each key to parseField. Keys other than "nextkey"
 * and "userinfos" are ignored, since there is no parent mapper, and any nested value under them is
 * skipped by parse. serialize writes only the non-null fields.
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

public final class RecommendTalentPojo$$JsonObjectMapper extends JsonMapper<RecommendTalentPojo> {
  private static final JsonMapper<RecommendFriend.Pojo> RECOMMEND_FRIEND_POJO_MAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public RecommendTalentPojo parse(JsonParser jsonParser) throws IOException {
    RecommendTalentPojo instance = new RecommendTalentPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, including JSON null, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser past any nested value that parseField did not read, such as an object
      // under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendTalentPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // Strings and other scalars come back as text; a JSON null, object or array gives the
      // default, null.
      instance.nextkey = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
      // Only a real array gives a list. A null or any other value clears the field, and an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendFriend.Pojo> collection = new ArrayList<RecommendFriend.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects become null entries in the list.
          RecommendFriend.Pojo item = RECOMMEND_FRIEND_POJO_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.recommendUsersListInfo = collection;
      } else {
        instance.recommendUsersListInfo = null;
      }
    }
  }

  @Override
  public void serialize(RecommendTalentPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null key is left out instead of being written as a JSON null.
    if (object.nextkey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextkey);
    }
    List<RecommendFriend.Pojo> lslocalrecommendUsersListInfo = object.recommendUsersListInfo;
    // A null list is left out entirely, and null elements are skipped while writing.
    if (lslocalrecommendUsersListInfo != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();

      for (RecommendFriend.Pojo lslocalPojo : lslocalrecommendUsersListInfo) {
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
