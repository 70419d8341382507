/*
 * Converts RedEnvelopeInfo to and from JSON. Plain keys map straight onto fields. "style" is
 * turned between a word and an int by StyleConverter, and "user_info" is handed to the mapper for
 * User.Pojo. The user field is filled lazily by getUser and is neither read nor written here.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedEnvelopeInfo$$JsonObjectMapper extends JsonMapper<RedEnvelopeInfo> {
  public static final RedEnvelopeInfo.StyleConverter styleConverter = new RedEnvelopeInfo.StyleConverter();

  /**
   * Looked up once when the class loads and reused for every nested user object.
   */
  public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public RedEnvelopeInfo parse(JsonParser jsonParser) throws IOException {
    RedEnvelopeInfo instance = new RedEnvelopeInfo();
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
  public void parseField(RedEnvelopeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("sub_desc".equals(fieldName)) {
      instance.subDesc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("style".equals(fieldName)) {
      // style arrives as a word. For example "button" becomes 2, and "avatar", an empty string,
      // null or an unknown word become 0.
      instance.style = styleConverter.parse(jsonParser).intValue();
    } else if ("user_info".equals(fieldName)) {
      // The user mapper starts on the nested value's opening brace and returns null if the value
      // is not an object.
      instance.userInfo = userPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RedEnvelopeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Strings and userInfo are written only when non-null, while id and style are always written.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.subDesc != null) {
      jsonGenerator.writeStringField("sub_desc", object.subDesc);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // style is written back as its word, for example 2 becomes "button", and a number outside 0 to
    // 2 becomes an empty string.
    styleConverter.serialize(object.style, "style", true, jsonGenerator);
    if (object.userInfo != null) {
      // The field name must come first; the user mapper then writes its own braces because true is
      // passed.
      jsonGenerator.writeFieldName("user_info");
      userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
