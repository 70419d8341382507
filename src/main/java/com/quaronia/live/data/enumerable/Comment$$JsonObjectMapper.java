/*
 * Converts Comment to and from JSON. Nested mappers handle user_info and each reply_list entry,
 * and two converters handle add_time and recommended_reason. parse reads every field and then
 * calls onJsonParseComplete. serialize first calls onPreJsonSerialize, so the user and userPojo
 * fields stay in step on both paths.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.TimestampConverter;

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  /**
   * Both converters are shared by every call. One turns add_time into the long time field, the
   * other turns recommended_reason into the boolean isRecommendReason.
   */
  public static final TimestampConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER = new TimestampConverter();
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<ReplyComment> REPLY_COMMENT_MAPPER = LoganSquare.mapperFor(ReplyComment.class);

  @Override
  public Comment parse(JsonParser jsonParser) throws IOException {
    Comment instance = new Comment();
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
      // Skips any nested value that parseField did not consume, such as the object under an
      // unmatched key.
      jsonParser.skipChildren();
    }
    // Runs only after every field has been read, because it converts the parsed userPojo into user
    // and then clears userPojo.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(Comment instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed in this chain are ignored, with no parent mapper to fall back to.
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_like".equals(fieldName)) {
      instance.isLike = jsonParser.getValueAsInt();
    } else if ("recommended_reason".equals(fieldName)) {
      // The converter's boxed result is unboxed into the primitive field.
      instance.isRecommendReason = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsInt();
    } else if ("main_comment_id".equals(fieldName)) {
      instance.mainCommentId = jsonParser.getValueAsLong();
    } else if ("reply_list".equals(fieldName)) {
      // An array becomes a new ArrayList holding each element as parsed by REPLY_COMMENT_MAPPER.
      // Any other token, JSON null included, sets replyList to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReplyComment> collection1 = new ArrayList<ReplyComment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReplyComment value1 = REPLY_COMMENT_MAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.replyList = collection1;
      } else {
        instance.replyList = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.replyNextKey = jsonParser.getValueAsString(null);
    } else if ("reply_num".equals(fieldName)) {
      instance.replyNum = jsonParser.getValueAsInt();
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsLong();
    } else if ("suid".equals(fieldName)) {
      instance.suid = jsonParser.getValueAsLong();
    } else if ("suname".equals(fieldName)) {
      instance.suname = jsonParser.getValueAsString(null);
    } else if ("add_time".equals(fieldName)) {
      instance.time = COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.parse(jsonParser).longValue();
    } else if ("user_info".equals(fieldName)) {
      instance.userPojo = USER_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Comment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Must run before anything is written. Parsing cleared userPojo, and without rebuilding it
    // here user_info would be left out.
    object.onPreJsonSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // Primitive fields are always written, as 0 when never set.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("is_like", object.isLike);
    // The converter writes the field itself; the true argument tells it to write the name
    // recommended_reason too.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isRecommendReason, "recommended_reason", true, jsonGenerator);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    jsonGenerator.writeNumberField("main_comment_id", object.mainCommentId);
    List<ReplyComment> lists1 = object.replyList;
    if (lists1 != null) {
      jsonGenerator.writeFieldName("reply_list");
      jsonGenerator.writeStartArray();
      for (ReplyComment replyComment1 : lists1) {
        // Null entries are dropped, so a list of 3 with one null is written as an array of 2.
        if (replyComment1 != null) {
          REPLY_COMMENT_MAPPER.serialize(replyComment1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.replyNextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.replyNextKey);
    }
    jsonGenerator.writeNumberField("reply_num", object.replyNum);
    jsonGenerator.writeNumberField("sid", object.sid);
    jsonGenerator.writeNumberField("suid", object.suid);
    if (object.suname != null) {
      jsonGenerator.writeStringField("suname", object.suname);
    }
    // time goes back out through the same timestamp converter used on parse.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.serialize(object.time, "add_time", true, jsonGenerator);
    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("user_info");
      USER_POJO_MAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
