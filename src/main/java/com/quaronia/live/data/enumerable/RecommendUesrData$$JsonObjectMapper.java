/*
 * Converts RecommendUesrData to and from JSON. It goes through the class's getters and setters
 * because its fields are private. One shared RecommendUsers mapper handles both the "contact_user"
 * and the "select_user" groups. The "sms_invite" text is read as a string. Unknown keys are
 * ignored and their nested values skipped, and serialize writes each field only when it is
 * non-null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendUesrData$$JsonObjectMapper extends JsonMapper<RecommendUesrData> {
  private static final JsonMapper<RecommendUesrData.RecommendUsers> RECOMMEND_USERS_MAPPER = LoganSquare.mapperFor(RecommendUesrData.RecommendUsers.class);

  @Override
  public RecommendUesrData parse(JsonParser jsonParser) throws IOException {
    RecommendUesrData instance = new RecommendUesrData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null or an array, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value under a key that parseField ignored; this does nothing for values
      // already read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendUesrData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contact_user".equals(fieldName)) {
      // A JSON null or a non-object value here stores null, because the nested mapper returns null
      // for anything but an object.
      instance.setContactUser(RECOMMEND_USERS_MAPPER.parse(jsonParser));
    } else if ("select_user".equals(fieldName)) {
      instance.setSelectUser(RECOMMEND_USERS_MAPPER.parse(jsonParser));
    } else if ("sms_invite".equals(fieldName)) {
      // Scalars come back as text; a null, object or array gives null.
      instance.setSmsInvite(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RecommendUesrData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null groups and a null invite text are left out of the output, not written as JSON null.
    if (object.getContactUser() != null) {
      jsonGenerator.writeFieldName("contact_user");
      RECOMMEND_USERS_MAPPER.serialize(object.getContactUser(), jsonGenerator, true);
    }

    if (object.getSelectUser() != null) {
      jsonGenerator.writeFieldName("select_user");
      RECOMMEND_USERS_MAPPER.serialize(object.getSelectUser(), jsonGenerator, true);
    }

    if (object.getSmsInvite() != null) {
      jsonGenerator.writeStringField("sms_invite", object.getSmsInvite());
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
