package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;
import unnamed.TimestampConverter;

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  public static final TimestampConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER = new TimestampConverter();
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<ReplyComment> REPLY_COMMENT_MAPPER = LoganSquare.mapperFor(ReplyComment.class);

  @Override
  public Comment parse(JsonParser jsonParser) throws IOException {
    Comment instance = new Comment();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
    // The hook runs only after every key is read, turning userPojo into user. A null return for
    // non-object input skips it.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(Comment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.K(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("is_like".equals(fieldName)) {
      instance.isLike = jsonParser.G();
    } else if ("recommended_reason".equals(fieldName)) {
      instance.isRecommendReason = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.G();
    } else if ("main_comment_id".equals(fieldName)) {
      instance.mainCommentId = jsonParser.I();
    } else if ("reply_list".equals(fieldName)) {
      // A reply_list that is not an array, such as JSON null, sets replyList to null. An empty
      // array gives an empty list.
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<ReplyComment> collection1 = new ArrayList<ReplyComment>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          // Whatever the item mapper returns is added, null included.
          ReplyComment value1 = REPLY_COMMENT_MAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.replyList = collection1;
      } else {
        instance.replyList = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.replyNextKey = jsonParser.K(null);
    } else if ("reply_num".equals(fieldName)) {
      instance.replyNum = jsonParser.G();
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.I();
    } else if ("suid".equals(fieldName)) {
      instance.suid = jsonParser.I();
    } else if ("suname".equals(fieldName)) {
      instance.suname = jsonParser.K(null);
    } else if ("add_time".equals(fieldName)) {
      instance.time = COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.parse(jsonParser).longValue();
    } else if ("user_info".equals(fieldName)) {
      // There is no parent mapper, so any other key is ignored.
      instance.userPojo = USER_POJO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Comment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Serializing first rebuilds userPojo from user, so user_info always reflects user. A null
    // user fails before anything is written.
    object.onPreJsonSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.clickUrl != null) {
      jsonGenerator.M("click_url", object.clickUrl);
    }
    if (object.content != null) {
      jsonGenerator.M("content", object.content);
    }
    // Numeric fields are always written, zero included. Strings, lists and user_info are left out
    // when null.
    jsonGenerator.E("id", object.id);
    jsonGenerator.C("is_like", object.isLike);
    // recommended_reason goes through the converter in both directions, so its wire form is
    // whatever the converter defines.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isRecommendReason, "recommended_reason", true, jsonGenerator);
    jsonGenerator.C("like_num", object.likeNum);
    jsonGenerator.E("main_comment_id", object.mainCommentId);
    List<ReplyComment> lists1 = object.replyList;
    if (lists1 != null) {
      jsonGenerator.l("reply_list");
      jsonGenerator.J();
      for (ReplyComment replyComment1 : lists1) {
        // Null entries are skipped on write, so the written array can be shorter than the list.
        if (replyComment1 != null) {
          REPLY_COMMENT_MAPPER.serialize(replyComment1, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.replyNextKey != null) {
      jsonGenerator.M("nextkey", object.replyNextKey);
    }
    jsonGenerator.C("reply_num", object.replyNum);
    jsonGenerator.E("sid", object.sid);
    jsonGenerator.E("suid", object.suid);
    if (object.suname != null) {
      jsonGenerator.M("suname", object.suname);
    }
    // add_time also goes through its converter, so time holds the converter's value, not the raw
    // JSON number.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.serialize(object.time, "add_time", true, jsonGenerator);
    if (object.userPojo != null) {
      jsonGenerator.l("user_info");
      USER_POJO_MAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
