/*
 * Maps one ParticipantData.Participant: a status string and a nested user_info object, which is
 * read and written through the User.Pojo mapper. parse requires an opening object and returns null
 * for anything else, which is how a null array element stays null in the parent list. Unknown
 * names are ignored, and the skipChildren after each field jumps past any nested content they
 * carry.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ParticipantData$Participant$$JsonObjectMapper extends JsonMapper<ParticipantData.Participant> {
  /**
   * Looked up once at class load for the user_info sub-object.
   */
  public static final JsonMapper<User.Pojo> userInfoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public ParticipantData.Participant parse(JsonParser jsonParser) throws IOException {
    ParticipantData.Participant instance = new ParticipantData.Participant();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParticipantData.Participant instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
    else if ("user_info".equals(fieldName)) {
      // The nested mapper consumes the whole object and returns null when the value is not an
      // object.
      instance.userInfo = userInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ParticipantData.Participant object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      // true has the nested mapper write its own braces after the field name.
      userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
