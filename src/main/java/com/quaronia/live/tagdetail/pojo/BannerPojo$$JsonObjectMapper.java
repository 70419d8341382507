/*
 * Converts BannerPojo to and from JSON with LoganSquare on top of a Jackson streaming parser and
 * generator. parse reads one object and hands each field to parseField, which sets bgColor
 * directly and passes "title" and "user" to the TitlePojo and User.Pojo mappers. After the whole
 * object has been read it calls resolveUser to derive user. serialize writes only non-null fields,
 * and each nested object carries its own braces.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BannerPojo$$JsonObjectMapper extends JsonMapper<BannerPojo> {
  /**
   * Looked up once per class load and shared by every parse and serialize call.
   */
  private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<TitlePojo> titleMapper = LoganSquare.mapperFor(TitlePojo.class);

  @Override
  public BannerPojo parse(JsonParser jsonParser) throws IOException {
    BannerPojo instance = new BannerPojo();
    // Advances a fresh parser to its first token; a parser already at this value, as with nested
    // calls, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token, then moves to its value before dispatching on the name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If an unknown key held an object or array, this skips its contents so the next token is
      // the next field name. It does nothing for scalars or for values a nested mapper already
      // consumed.
      jsonParser.skipChildren();
    }
    // Called after every field has been read, so user reflects userPojo whatever the key order; it
    // also runs when "user" is absent.
    instance.resolveUser();
    return instance;
  }

  @Override
  public void parseField(BannerPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgcolor".equals(fieldName)) {
      // Gives null for a JSON null or a non-scalar value; numbers and booleans come back as text.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      // Null when the title value is not an object.
      instance.title = titleMapper.parse(jsonParser);
    } else if ("user".equals(fieldName)) {
      instance.userPojo = userPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BannerPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // String fields are written only when non-null, so a null field and a missing key serialize
    // the same way.
    String lslocal_bgcolor = object.bgColor;
    if (lslocal_bgcolor != null) {
      jsonGenerator.writeStringField("bgcolor", lslocal_bgcolor);
    }

    // Passing true makes the nested mapper write its own start and end braces.
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      titleMapper.serialize(object.title, jsonGenerator, true);
    }

    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("user");
      userPojoMapper.serialize(object.userPojo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
