/*
 * Converts one related-user entry to and from JSON. Only the user key is read, as a User.Pojo;
 * every other key is skipped. parse calls onJsonParseComplete after the loop so that user is built
 * from the parsed pojo. serialize writes userPojo as stored, and no hook rebuilds it from user.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SearchRelevanceUserData$RelevanceUserInfo$$JsonObjectMapper extends JsonMapper<SearchRelevanceUserData.RelevanceUserInfo> {
	private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public SearchRelevanceUserData.RelevanceUserInfo parse(JsonParser jsonParser) throws IOException {
    SearchRelevanceUserData.RelevanceUserInfo instance = new SearchRelevanceUserData.RelevanceUserInfo();
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // A non-object value, such as a null array element, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // Skips the nested values of keys other than user, which parseField ignores.
          jsonParser.skipChildren();
        }
                           // Also runs when the user key was missing, in which case userPojo is
                           // null.
                           instance.onJsonParseComplete();
        return instance;
  }

  @Override
  public void parseField(SearchRelevanceUserData.RelevanceUserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user".equals(fieldName))
 {
      instance.userPojo = USER_POJO_MAPPER.parse(jsonParser);
    }

  }

  @Override
  public void serialize(SearchRelevanceUserData.RelevanceUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
        }
        // The user key is left out entirely when userPojo is null.
        if (object.userPojo != null) {
      jsonGenerator.writeFieldName("user");
      USER_POJO_MAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
