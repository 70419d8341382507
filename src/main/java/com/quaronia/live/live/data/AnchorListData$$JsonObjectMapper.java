/*
 * Converts AnchorListData to and from JSON through its getters and setters. parse fills each field
 * with parseField, passing user_info to the User.Pojo mapper. Once the whole object is read, it
 * calls initUser to build the user field from that Pojo. serialize writes the four strings and
 * user_info only when non-null. user and liveLinkType are not part of the JSON.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class AnchorListData$$JsonObjectMapper extends JsonMapper<AnchorListData> {
  public static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public AnchorListData parse(JsonParser jsonParser) throws IOException {
    AnchorListData instance = new AnchorListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, and initUser is not called.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of keys that parseField ignored.
      jsonParser.skipChildren();
    }
    // Runs after every key has been read, so user always reflects the final user_info. It still
    // runs when user_info was absent, with userInfo left null.
    instance.initUser();
    return instance;
  }

  @Override
  public void parseField(AnchorListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("able_multis".equals(fieldName)) {
      instance.setAbleMultis(jsonParser.getValueAsString(null));
    } else if ("lid".equals(fieldName)) {
      instance.setLid(jsonParser.getValueAsString(null));
    } else if ("multis_content".equals(fieldName)) {
      instance.setMultisContent(jsonParser.getValueAsString(null));
    } else if ("reason".equals(fieldName)) {
      instance.setReason(jsonParser.getValueAsString(null));
    } else if ("user_info".equals(fieldName)) {
      // The nested object is parsed by the User.Pojo mapper; a non-object value gives null.
      instance.setUserInfo(COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(AnchorListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAbleMultis() != null) {
      jsonGenerator.writeStringField("able_multis", object.getAbleMultis());
    }
    if (object.getLid() != null) {
      jsonGenerator.writeStringField("lid", object.getLid());
    }
    if (object.getMultisContent() != null) {
      jsonGenerator.writeStringField("multis_content", object.getMultisContent());
    }
    if (object.getReason() != null) {
      jsonGenerator.writeStringField("reason", object.getReason());
    }
    // Only userInfo is written; the derived user field is never serialized.
    if (object.getUserInfo() != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.getUserInfo(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
