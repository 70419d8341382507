/*
 * Converts RecommendUserListPojoV2 between JSON and objects. Its only recognised key is userinfos,
 * an array whose elements are parsed and written by the RecommendFriend.PojoV2 mapper. Every other
 * key is skipped, and serialize writes nothing but this one list.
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

public final class RecommendUserListPojoV2$$JsonObjectMapper extends JsonMapper<RecommendUserListPojoV2> {
  public static final JsonMapper<RecommendFriend.PojoV2> COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJOV2__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.PojoV2.class);

  @Override
  public RecommendUserListPojoV2 parse(JsonParser jsonParser) throws IOException {
    RecommendUserListPojoV2 instance = new RecommendUserListPojoV2();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null, with an array skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the value of any key that parseField ignored, so the next nextToken reaches a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUserListPojoV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("userinfos".equals(fieldName)) {
        // A non-array value, including null, sets userInfos to null. An empty array gives an empty
        // list.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            List<RecommendFriend.PojoV2> value = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                RecommendFriend.PojoV2 tmp = COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJOV2__JSONOBJECTMAPPER.parse(jsonParser);
                value.add(tmp);
            }
            instance.userInfos = value;
        } else {
            instance.userInfos = null;
        }
    }
  }

  @Override
  public void serialize(RecommendUserListPojoV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<RecommendFriend.PojoV2> userinfos = object.userInfos;
    if (userinfos != null) {
        jsonGenerator.writeFieldName("userinfos");
    jsonGenerator.writeStartArray();
    for (RecommendFriend.PojoV2 element : userinfos) {
      // Null entries are skipped, so the written array can be shorter than the list.
      if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJOV2__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
      }
    }
    
       jsonGenerator.writeEndArray();
  }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
