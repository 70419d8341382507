/*
 * Maps ShowGetComments, whose data key holds a nested object that is handled by the
 * CommentListEntity mapper. Every other key goes to the BaseResponsePojo mapper, which also writes
 * its fields after data during serialize.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ShowGetComments$$JsonObjectMapper extends JsonMapper<ShowGetComments> {
  public static final JsonMapper<com.quaronia.common.data.jsonpojo.BaseResponsePojo> SUPER_MAPPER = LoganSquare.mapperFor(com.quaronia.common.data.jsonpojo.BaseResponsePojo.class);
  public static final JsonMapper<ShowGetComments.CommentListEntity> COM_NICE_LIVE_DATA_JSONMODELS_SHOWGETCOMMENTS_COMMENTLISTENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowGetComments.CommentListEntity.class);

  @Override
  public ShowGetComments parse(JsonParser jsonParser) throws IOException {
    ShowGetComments instance = new ShowGetComments();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null, and skipChildren passes over an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread. After a nested data object the
      // parser already sits on its END_OBJECT, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowGetComments instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an object, such as JSON null, makes the nested mapper return
      // null, so data ends up null.
      instance.data = COM_NICE_LIVE_DATA_JSONMODELS_SHOWGETCOMMENTS_COMMENTLISTENTITY__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      SUPER_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShowGetComments object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // Passes true because the nested entity needs its own braces after the data field name.
      COM_NICE_LIVE_DATA_JSONMODELS_SHOWGETCOMMENTS_COMMENTLISTENTITY__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // The base fields are written into the outer object, after data.
    SUPER_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
