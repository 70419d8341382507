/*
 * Converts RecommendUserListPojo between JSON and objects using a nextkey string and a userinfos
 * array of RecommendFriend.Pojo, each element handled by that type's own mapper. There is no base
 * mapper to fall back on: keys other than those two are skipped unread, and serialize writes only
 * these two fields.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RecommendUserListPojo$$JsonObjectMapper extends JsonMapper<RecommendUserListPojo> {
  public static final JsonMapper<RecommendFriend.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

  @Override
  public RecommendUserListPojo parse(JsonParser jsonParser) throws IOException {
    RecommendUserListPojo instance = new RecommendUserListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, for example JSON null, gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array value of any unrecognised key, which parseField leaves
      // untouched.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUserListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // Non-string scalars become their text, and JSON null gives a null nextKey.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
        // A userinfos value that is not an array, including null, sets the list to null, while []
        // gives an empty list. Non-object elements are added as null.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            List<RecommendFriend.Pojo> value = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                RecommendFriend.Pojo tmp = COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
                value.add(tmp);
            }
            instance.userInfos = value;
        } else {
            instance.userInfos = null;
        }
    }
  }

  @Override
  public void serialize(RecommendUserListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<RecommendFriend.Pojo> userinfos = object.userInfos;
    if (userinfos != null) {
        jsonGenerator.writeFieldName("userinfos");
    jsonGenerator.writeStartArray();
    for (RecommendFriend.Pojo element : userinfos) {
      // Null entries in userInfos are skipped on output.
      if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
      }
    }
    
       jsonGenerator.writeEndArray();
  }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
