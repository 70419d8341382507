package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Comment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

/**
 * Mapper for CommentListEntity. "comments" is read here, and every other key goes to the
 * BaseNextKeyListPojo mapper.
 */
public final class ShowGetComments$CommentListEntity$$JsonObjectMapper extends JsonMapper<ShowGetComments.CommentListEntity> {
  public static final JsonMapper<com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo> SUPER_MAPPER = LoganSquare.mapperFor(com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo.class);
  public static final JsonMapper<Comment> COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);

  @Override
  public ShowGetComments.CommentListEntity parse(JsonParser jsonParser) throws IOException {
    ShowGetComments.CommentListEntity instance = new ShowGetComments.CommentListEntity();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null for non-object input, which ShowGetComments then stores as a null data.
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
  public void parseField(ShowGetComments.CommentListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
        // Anything but an array, JSON null included, leaves comments null. An empty array gives an
        // empty list.
        if (jsonParser.l() == JsonToken.START_ARRAY ) {
            List<Comment> value = new ArrayList();
            while (jsonParser.M() != JsonToken.END_ARRAY) {
                // Each parsed comment is added in order, even if null.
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
      jsonGenerator.K();
    }

    List<Comment> comments = object.comments;
    // A null list writes no "comments" key. Null comments are dropped, so the array can be shorter
    // than the list.
    if (comments != null) {
        jsonGenerator.l("comments");
    jsonGenerator.J();
    for (Comment element : comments) {
      if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
      }
    }
    
       jsonGenerator.f();
  }

    // Inherited fields are written into the same object, so no second set of braces is written.
    SUPER_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
