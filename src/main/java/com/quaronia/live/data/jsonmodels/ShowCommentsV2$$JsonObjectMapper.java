/*
 * Reads and writes ShowCommentsV2 through its getters and setters rather than through the fields
 * directly. parseField handles comments and nextkey and sends every other key to the BaseRespData
 * mapper, so fields from that base class are filled in the same pass. serialize writes comments,
 * then nextkey, then the base fields into one object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.Comment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ShowCommentsV2$$JsonObjectMapper extends JsonMapper<ShowCommentsV2> {
  public static final JsonMapper<BaseRespData> COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<Comment> COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);

  @Override
  public ShowCommentsV2 parse(JsonParser jsonParser) throws IOException {
    ShowCommentsV2 instance = new ShowCommentsV2();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object returns null after it has been skipped.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, keeping the loop on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowCommentsV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
        // A non-array comments value, including null, stores null through the setter, and []
        // stores an empty list. Non-object elements are parsed to null and kept.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            List<Comment> value = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Comment tmp = COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);
                value.add(tmp);
            }
            instance.setComments(value);
        } else {
            instance.setComments(null);
        }
    } else if ("nextkey".equals(fieldName)) {
      // Scalars are stored as text, and JSON null stores null.
      instance.setNextkey(jsonParser.getValueAsString(null));
    } else {
      COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShowCommentsV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Comment> lparams = object.getComments();
    if (lparams != null) {
        jsonGenerator.writeFieldName("comments");
    jsonGenerator.writeStartArray();
    for (Comment element : lparams) {
      // Null comments are not written.
      if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
      }
    }
    
       jsonGenerator.writeEndArray();
  }

    if (object.getNextkey() != null) {
      jsonGenerator.writeStringField("nextkey", object.getNextkey());
    }
    // The base mapper is called with false so it adds its fields to this object without opening a
    // new one.
    COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
