/*
 * Reads and writes a page of reply comments as a SecondComments object, going through its setters
 * and getters rather than its fields. nextkey and comments are handled here, and comments is
 * parsed element by element with the ReplyComment mapper. All other keys go to the BaseRespData
 * mapper, whose fields are written after these, inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SecondComments$$JsonObjectMapper extends JsonMapper<SecondComments> {
	private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
	private static final JsonMapper<ReplyComment> REPLY_COMMENT_MAPPER = LoganSquare.mapperFor(ReplyComment.class);

  @Override
  public SecondComments parse(JsonParser jsonParser) throws IOException {
    SecondComments instance = new SecondComments();
        // Advances a fresh parser to its first token; a non-object value is then skipped and
        // yields null.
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
          // Skips any nested value that parseField left unread.
          jsonParser.skipChildren();
        }
        return instance;
  }

  @Override
  public void parseField(SecondComments instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.setNextkey(jsonParser.getValueAsString(null));
    }
    else if ("comments".equals(fieldName)) {
      // A non-array comments value, such as null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReplyComment> collection = new ArrayList<ReplyComment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element gets the full ReplyComment parse, including its onJsonParseComplete hook.
          // Non-object elements become null entries.
          ReplyComment item = REPLY_COMMENT_MAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setReplyCommentList(collection);
      } else {
        instance.setReplyCommentList(null);
      }
    }
  else{
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

  }

  @Override
  public void serialize(SecondComments object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
        }
        // Absent values are omitted: nextkey when null, comments when the list is null, and null
        // entries inside the list.
        if (object.getNextkey() != null) {
        jsonGenerator.writeStringField("nextkey", object.getNextkey());
        }
        List<ReplyComment> lslist = object.getReplyCommentList();
      if (lslist != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (ReplyComment lsItem : lslist) {
        if (lsItem != null) {
          REPLY_COMMENT_MAPPER.serialize(lsItem, jsonGenerator, true);
  }
  }
  jsonGenerator.writeEndArray();
  }
  
    // Passing false appends the parent's fields without writing a second start or end.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
