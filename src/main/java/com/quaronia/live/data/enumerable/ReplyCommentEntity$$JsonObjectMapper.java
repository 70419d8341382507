/*
 * Reads and writes a page of reply comments: a JSON object whose comments array is parsed item by
 * item with the ReplyComment mapper. Keys other than comments are passed to the
 * BaseNextKeyListPojo mapper. On output, that mapper appends its own fields inside the same
 * object, after the array.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ReplyCommentEntity$$JsonObjectMapper extends JsonMapper<ReplyCommentEntity> {
	private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
	private static final JsonMapper<ReplyComment> REPLY_COMMENT_MAPPER = LoganSquare.mapperFor(ReplyComment.class);

  @Override
  public ReplyCommentEntity parse(JsonParser jsonParser) throws IOException {
    ReplyCommentEntity instance = new ReplyCommentEntity();
        // A fresh parser is first moved onto its first token. A non-object top-level value,
        // including JSON null, then yields null.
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
          // Skips any nested value that parseField left unread, so the loop stays on this object's
          // keys.
          jsonParser.skipChildren();
        }
        return instance;
  }

  @Override
  public void parseField(ReplyCommentEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
      // A comments value that is not an array, such as null, leaves the list null rather than
      // empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReplyComment> collection = new ArrayList<ReplyComment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed with the parser on its start token. A null or non-object
          // element becomes a null entry in the list.
          ReplyComment item = REPLY_COMMENT_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.replyCommentList = collection;
      } else {
        instance.replyCommentList = null;
      }
    }
  else{
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(ReplyCommentEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
        }
        List<ReplyComment> lslist = object.replyCommentList;
      if (lslist != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (ReplyComment lsItem : lslist) {
        // Null entries are skipped, so a parsed list of [null, {…}] is written back with one
        // element.
        if (lsItem != null) {
          REPLY_COMMENT_MAPPER.serialize(lsItem, jsonGenerator, true);
  }
  }
  jsonGenerator.writeEndArray();
  }
  
    // Passing false makes the parent write only its fields, inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
