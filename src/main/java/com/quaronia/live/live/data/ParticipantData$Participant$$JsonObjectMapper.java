package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps ParticipantData.Participant. Only status and user_info are read; other keys are ignored.
 */
public final class ParticipantData$Participant$$JsonObjectMapper extends JsonMapper<ParticipantData.Participant> {
  public static final JsonMapper<User.Pojo> userInfoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public ParticipantData.Participant parse(JsonParser jsonParser) throws IOException {
    ParticipantData.Participant instance = new ParticipantData.Participant();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object returns null, which the list parser stores as a null
    // element.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(ParticipantData.Participant instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      instance.status = (String) jsonParser.getValueAsString(null);
    }
    else if ("user_info".equals(fieldName)) {
      // user_info goes through the User.Pojo mapper, which is looked up once for the class.
      instance.userInfo = userInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ParticipantData.Participant object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    // A null status or userInfo is omitted from the output rather than written as JSON null.
    if (object.userInfo != null) {
      jsonGenerator.l("user_info");
      userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
