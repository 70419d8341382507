/*
 * Converts a reply-comment JSON object to and from a ReplyComment using a streaming Jackson parser
 * and generator. parse walks the object's keys and hands each value to parseField. parseField
 * matches the key name and stores the value in the matching field, using the two converter
 * instances for add_time and recommended_reason and USER_POJO_MAPPER for the nested user_info
 * object. parse calls onJsonParseComplete after its loop, and serialize calls onPreJsonSerialize
 * before writing, so the model's user and userPojo stay in step in both directions.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.TimestampConverter;

public final class ReplyComment$$JsonObjectMapper extends JsonMapper<ReplyComment> {
	/**
	 * One shared instance serves every parse and serialize call for the add_time key.
	 */
	public static final TimestampConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER = new TimestampConverter();
	public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();
	/**
	 * Looked up once when the class loads; it reads and writes the user_info object as a
	 * User.Pojo.
	 */
	private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public ReplyComment parse(JsonParser jsonParser) throws IOException {
    ReplyComment instance = new ReplyComment();
        // A fresh parser has no current token yet, so it is advanced once. When called on an array
        // element or a field value, the parser already sits on the start token.
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // Any non-object value, such as a JSON null inside a comments array, is skipped and yields
        // null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        // Each pass reads one key, moves onto its value and dispatches it. The loop stops at this
        // object's own closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // Skips the body of any object or array value that parseField did not consume, such as
          // an unknown nested key. After a scalar value or a fully parsed user_info it has nothing
          // to skip.
          jsonParser.skipChildren();
        }
                           // Runs after every key is read, so user is built from whatever
                           // user_info held. When the key was absent, userPojo is still null at
                           // this point.
                           instance.onJsonParseComplete();
        return instance;
  }

  @Override
  public void parseField(ReplyComment instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored. Number fields read with getValueAsLong or
    // getValueAsInt fall back to 0 when the value is not numeric, for example a JSON null.
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_like".equals(fieldName)) {
      instance.isLike = jsonParser.getValueAsInt();
    } else if ("recommended_reason".equals(fieldName)) {
      instance.isRecommendReason = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsLong();
    } else if ("main_comment_id".equals(fieldName)) {
      instance.mainCommentId = jsonParser.getValueAsLong();
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsLong();
    } else if ("suid".equals(fieldName)) {
      instance.suid = jsonParser.getValueAsLong();
    } else if ("suname".equals(fieldName)) {
      instance.suname = jsonParser.getValueAsString(null);
    } else if ("add_time".equals(fieldName)) {
      instance.time = COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.parse(jsonParser).longValue();
    }
  else if ("user_info".equals(fieldName))
 {
      instance.userPojo = USER_POJO_MAPPER.parse(jsonParser);
    }

  }

  @Override
  public void serialize(ReplyComment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
                                // Called first so that userPojo is rebuilt from user before the
                                // user_info branch below checks it.
                                object.onPreJsonSerialize();
        // writeStartAndEnd is false when a caller has already opened the enclosing object and only
        // wants these fields appended.
        if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
        }
        // Null strings are left out entirely, while the numeric fields below are always written,
        // so a default comment still emits id 0 and like_num 0.
        if (object.clickUrl != null) {
        jsonGenerator.writeStringField("click_url", object.clickUrl);
        }
      if (object.content != null) {
        jsonGenerator.writeStringField("content", object.content);
        }
      jsonGenerator.writeNumberField("id", object.id);
              jsonGenerator.writeNumberField("is_like", object.isLike);
          // The converter writes the recommended_reason key itself, since it is given the name and
          // true for the write-field-name flag.
          COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isRecommendReason, "recommended_reason", true, jsonGenerator);
              jsonGenerator.writeNumberField("like_num", object.likeNum);
              jsonGenerator.writeNumberField("main_comment_id", object.mainCommentId);
              jsonGenerator.writeNumberField("sid", object.sid);
              jsonGenerator.writeNumberField("suid", object.suid);
        if (object.suname != null) {
        jsonGenerator.writeStringField("suname", object.suname);
        }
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
