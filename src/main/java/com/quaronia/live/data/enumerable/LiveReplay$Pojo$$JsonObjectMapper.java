/*
 * Converts LiveReplay.Pojo to and from JSON. Nested comments, likes and live info are passed to
 * the mappers for Comment, Zan and Live.Pojo, which LoganSquare looks up once per class. parse
 * loops over the object's keys and hands each value to parseField. serialize writes each key back,
 * leaving out null references.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.live.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveReplay$Pojo$$JsonObjectMapper extends JsonMapper<LiveReplay.Pojo> {
  /**
   * These mappers are fetched once, when the class loads, and are shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<Comment> COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);
  private static final JsonMapper<Zan> COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Zan.class);
  private static final JsonMapper<Live.Pojo> COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public LiveReplay.Pojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.LiveReplay.Pojo instance = new com.quaronia.live.data.enumerable.LiveReplay.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and null is returned, so a caller must handle a
    // null Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This moves past any value that parseField did not read, such as an unknown nested object,
      // so the loop stays aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveReplay.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_info".equals(fieldName)) {
      // A non-array value, including JSON null, sets comments to null and replaces the empty list
      // the Pojo starts with.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.comments = null;
        return;
      }
      ArrayList<Comment> collection1 = new ArrayList<Comment>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        // Each array element is parsed by the Comment mapper. An element that is not an object
        // comes back null and is still added, so the list can hold nulls.
        Comment mapped = COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);
        collection1.add(mapped);
      }
      instance.comments = collection1;
    } else if ("comment_num".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number.
      instance.commentsNum = jsonParser.getValueAsInt();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsInt();
    } else if ("live_info".equals(fieldName)) {
      instance.live = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("is_like".equals(fieldName)) {
      // is_like is kept as raw text; LiveReplay.valueOf turns it into a boolean later.
      instance.strZaned = jsonParser.getValueAsString(null);
    } else if ("like_info".equals(fieldName)) {
      // like_info follows the same rules as comment_info: a non-array value gives null, and each
      // element goes through the Zan mapper.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.zans = null;
        return;
      }
      ArrayList<Zan> collection2 = new ArrayList<Zan>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        Zan mapped = COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER.parse(jsonParser);
        collection2.add(mapped);
      }
      instance.zans = collection2;
    }
  }

  @Override
  public void serialize(LiveReplay.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Comment> lslocalComments = object.comments;
    if (lslocalComments != null) {
      jsonGenerator.writeFieldName("comment_info");
      jsonGenerator.writeStartArray();
      for (Comment lslocalcomments : lslocalComments) {
        // Null elements are dropped, so the written array can be shorter than the list. For
        // example, a list of three with one null writes two objects.
        if (lslocalcomments != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.serialize(lslocalcomments, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The counts are primitives and are always written, even when they are 0.
    jsonGenerator.writeNumberField("comment_num", object.commentsNum);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    if (object.live != null) {
      jsonGenerator.writeFieldName("live_info");
      COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }
    if (object.strZaned != null) {
      jsonGenerator.writeStringField("is_like", object.strZaned);
    }
    List<Zan> lslocalZans = object.zans;
    if (lslocalZans != null) {
      jsonGenerator.writeFieldName("like_info");
      jsonGenerator.writeStartArray();
      for (Zan lslocalzans : lslocalZans) {
        if (lslocalzans != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER.serialize(lslocalzans, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
