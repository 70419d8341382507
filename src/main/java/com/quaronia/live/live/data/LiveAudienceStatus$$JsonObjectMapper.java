/*
 * Converts LiveAudienceStatus to and from JSON with Jackson's streaming API. The three boolean
 * flags are read and written through one shared BooleanTypeConverter, and user_info is handed
 * whole to the User.Pojo mapper. parse walks one object and sends each field to parseField, which
 * ignores unknown names. serialize always passes all three flags to the converter and writes
 * user_info only when present.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveAudienceStatus$$JsonObjectMapper extends JsonMapper<LiveAudienceStatus> {
  /**
   * One converter instance serves every flag in both directions.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<User.Pojo> USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LiveAudienceStatus parse(JsonParser jsonParser) throws IOException {
    LiveAudienceStatus instance = new LiveAudienceStatus();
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
  public void parseField(LiveAudienceStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("forbidden_comment".equals(fieldName)) {
      // The converter yields a Boolean that is unboxed here into the primitive field.
      instance.forbiddenComment = booleanConverter.parse(jsonParser).booleanValue();
    }
    else if ("is_remove".equals(fieldName)) {
      instance.isRemove = booleanConverter.parse(jsonParser).booleanValue();
    }
    else if ("is_admin".equals(fieldName)) {
      instance.isAdmin = booleanConverter.parse(jsonParser).booleanValue();
    }
    else if ("user_info".equals(fieldName)) {
      // The nested mapper reads from the current token, which the parse loop has already advanced
      // onto the value.
      instance.userInfo = USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveAudienceStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The true argument asks the converter to write the field name before the value.
    booleanConverter.serialize(object.forbiddenComment, "forbidden_comment", true, jsonGenerator);

    booleanConverter.serialize(object.isRemove, "is_remove", true, jsonGenerator);

    booleanConverter.serialize(object.isAdmin, "is_admin", true, jsonGenerator);

    if (object.userInfo != null) {
      // The field name is written here, and the nested mapper then opens and closes its own
      // object.
      jsonGenerator.writeFieldName("user_info");
      USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
