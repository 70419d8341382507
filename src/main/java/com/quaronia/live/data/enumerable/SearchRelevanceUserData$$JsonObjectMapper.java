/*
 * Reads and writes a search result of related users: a JSON object with a nextkey string and a
 * list array. Each element of the array goes through the RelevanceUserInfo mapper. All other keys
 * are handed to the BaseRespData mapper, which on output appends its fields inside the same
 * object, after the list.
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

public final class SearchRelevanceUserData$$JsonObjectMapper extends JsonMapper<SearchRelevanceUserData> {
	private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
	private static final JsonMapper<SearchRelevanceUserData.RelevanceUserInfo> RELEVANCE_USER_INFO_MAPPER = LoganSquare.mapperFor(SearchRelevanceUserData.RelevanceUserInfo.class);

  @Override
  public SearchRelevanceUserData parse(JsonParser jsonParser) throws IOException {
    SearchRelevanceUserData instance = new SearchRelevanceUserData();
        // Advances a fresh parser onto its first token; any value other than an object then
        // returns null.
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // Skips any object or array left unread by parseField, so unknown nested values do not
          // derail the loop.
          jsonParser.skipChildren();
        }
        return instance;
  }

  @Override
  public void parseField(SearchRelevanceUserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // A JSON null or a non-scalar value gives a null nextKey.
      instance.nextKey = jsonParser.getValueAsString(null);
    }
    else if ("list".equals(fieldName)) {
      // A list value that is not an array leaves userList null, while an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchRelevanceUserData.RelevanceUserInfo> collection = new ArrayList<SearchRelevanceUserData.RelevanceUserInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects come back as null and are still added, so the list
          // length equals the array length.
          SearchRelevanceUserData.RelevanceUserInfo item = RELEVANCE_USER_INFO_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.userList = collection;
      } else {
        instance.userList = null;
      }
    }
  else{
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(SearchRelevanceUserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
        }
        // nextkey is omitted when null. The list is written only when userList is non-null, and
        // null entries inside it are dropped.
        if (object.nextKey != null) {
        jsonGenerator.writeStringField("nextkey", object.nextKey);
        }
        List<SearchRelevanceUserData.RelevanceUserInfo> lslist = object.userList;
      if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SearchRelevanceUserData.RelevanceUserInfo lsItem : lslist) {
        if (lsItem != null) {
          RELEVANCE_USER_INFO_MAPPER.serialize(lsItem, jsonGenerator, true);
  }
  }
  jsonGenerator.writeEndArray();
  }
  
    // Passing false keeps the parent from opening or closing its own object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
