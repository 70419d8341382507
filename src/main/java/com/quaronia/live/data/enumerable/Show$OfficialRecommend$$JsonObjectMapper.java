/*
 * Turns a JSON object into an OfficialRecommend and back, using only the user_info key, whose
 * nested object goes to the User.Pojo mapper; parse walks the fields and hands each one to
 * parseField, which skips every other key.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Show$OfficialRecommend$$JsonObjectMapper extends JsonMapper<Show.OfficialRecommend> {
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public Show.OfficialRecommend parse(JsonParser jsonParser) throws IOException {
    Show.OfficialRecommend instance = new Show.OfficialRecommend();
    // A fresh parser has no current token yet, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar yields null; skipChildren steps over a whole array so the
    // caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested value parseField left unread, such as an object under an unknown
      // key, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Show.OfficialRecommend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_info".equals(fieldName)) {
      instance.userData = USER_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Show.OfficialRecommend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null user leaves the key out, so parsing the output gives null again.
    if (object.userData != null) {
      jsonGenerator.writeFieldName("user_info");
      USER_POJO_MAPPER.serialize(object.userData, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
