/*
 * Reads and writes ShowGetComments.CommentListEntity. parseField fills comments from an array of
 * Comment objects using the Comment mapper and sends every other key to the BaseNextKeyListPojo
 * mapper. serialize writes the comments array and then lets that base mapper add its fields inside
 * the same object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Comment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ShowGetComments$CommentListEntity$$JsonObjectMapper extends JsonMapper<ShowGetComments.CommentListEntity> {
  public static final JsonMapper<com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo> SUPER_MAPPER = LoganSquare.mapperFor(com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo.class);
  public static final JsonMapper<Comment> COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);

  @Override
  public ShowGetComments.CommentListEntity parse(JsonParser jsonParser) throws IOException {
    ShowGetComments.CommentListEntity instance = new ShowGetComments.CommentListEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null, so a data value of null or an array in the
    // enclosing response leaves the entity null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField did not consume before the next key
      // is read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowGetComments.CommentListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
        // A non-array comments value, including null, sets comments to null, and [] gives an empty
        // list. Elements that are not objects become null entries.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY ) {
            List<Comment> value = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Comment tmp = COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);
                value.add(tmp);
            }
            instance.comments = value;
        } else {
            instance.comments = null;
        }
    } else {
      SUPER_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShowGetComments.CommentListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Comment> comments = object.comments;
    if (comments != null) {
        jsonGenerator.writeFieldName("comments");
    jsonGenerator.writeStartArray();
    for (Comment element : comments) {
      // Null comments are dropped from the output array.
      if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
      }
    }
    
       jsonGenerator.writeEndArray();
  }

    // false tells the base mapper to write its fields into this object without braces of its own.
    SUPER_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
