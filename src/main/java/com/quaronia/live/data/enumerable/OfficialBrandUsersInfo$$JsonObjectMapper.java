/*
 * Reads and writes OfficialBrandUsersInfo as a JSON object with one "brand_users" array of
 * User.Pojo, and each element is handled by the User.Pojo mapper. There is no base mapper, so any
 * other field is dropped on read and only brand_users is written.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class OfficialBrandUsersInfo$$JsonObjectMapper extends JsonMapper<OfficialBrandUsersInfo> {
  private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public OfficialBrandUsersInfo parse(JsonParser jsonParser) throws IOException {
    OfficialBrandUsersInfo instance = new OfficialBrandUsersInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the unread body of dropped fields, for example an object under an unknown key,
      // before moving to the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OfficialBrandUsersInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_users".equals(fieldName)) {
      // Any non-array value, JSON null included, leaves userPojoList null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection1 = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User.Pojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          // Each element is added as the User.Pojo mapper returns it, giving one list entry per
          // array element.
          collection1.add(item1);
        }
        instance.userPojoList = collection1;
      } else {
        instance.userPojoList = null;
      }
    }
  }

  @Override
  public void serialize(OfficialBrandUsersInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<User.Pojo> collection = object.userPojoList;
    // A null list writes nothing, so the result is {} when writeStartAndEnd is true.
    if (collection != null) {
      jsonGenerator.writeFieldName("brand_users");
      jsonGenerator.writeStartArray();
      for (User.Pojo pojo1 : collection) {
        // Null users are omitted from the written array.
        if (pojo1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(pojo1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
