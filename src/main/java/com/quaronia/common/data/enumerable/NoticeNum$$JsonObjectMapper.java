/*
 * Reads and writes NoticeNum as a JSON object with snake_case keys. parse moves the parser onto
 * the object, then passes each key and its value to parseField. parseField fills the counters, the
 * latest follower string and the first-live-income flag. Any key it does not recognise goes to the
 * BaseRespData mapper, so inherited fields land on the same instance. serialize writes every
 * counter and the flag, writes the follower only when it is not null, and then appends the
 * base-class fields inside the same object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class NoticeNum$$JsonObjectMapper extends JsonMapper<NoticeNum> {
  /**
   * Mapper for the superclass fields, looked up once; parseField falls back to it and serialize
   * ends with it.
   */
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One shared converter instance for the is_first_live_income flag, used for both reading and
   * writing.
   */
  public static final BooleanTypeConverter BOOLEANTYPECONVERTER = new BooleanTypeConverter();

  @Override
  public NoticeNum parse(JsonParser jsonParser) throws IOException {
    NoticeNum instance = new NoticeNum();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before checking for an object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped as a whole and
    // yields null rather than an empty NoticeNum.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a key; nextToken moves to its value, and parseField reads
    // scalars. skipChildren then jumps past any nested object or array that was not read, so the
    // next pass starts on a key or END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeNum instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("chat_num".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values and converts numeric strings, so "12"
      // becomes 12.
      instance.chatNum = jsonParser.getValueAsInt();
    } else if ("comment_num".equals(fieldName)) {
      instance.commentNum = jsonParser.getValueAsInt();
    } else if ("follow_show".equals(fieldName)) {
      instance.followShow = jsonParser.getValueAsInt();
    } else if ("follow_num".equals(fieldName)) {
      instance.followNum = jsonParser.getValueAsInt();
    } else if ("is_first_live_income".equals(fieldName)) {
      instance.firstLiveIncome = BOOLEANTYPECONVERTER.parse(jsonParser).booleanValue();
    } else if ("latest_follower".equals(fieldName)) {
      // Stays null when the value cannot be read as a string, for example an object.
      instance.latestFollower = jsonParser.getValueAsString(null);
    } else if ("msg_num".equals(fieldName)) {
      instance.msgNum = jsonParser.getValueAsInt();
    } else if ("new_medal_num".equals(fieldName)) {
      instance.newMedalNum = jsonParser.getValueAsInt();
    } else if ("notice_num".equals(fieldName)) {
      instance.noticeNum = jsonParser.getValueAsInt();
    } else if ("other2_num".equals(fieldName)) {
      instance.other2Num = jsonParser.getValueAsInt();
    } else if ("sectrade_num".equals(fieldName)) {
      instance.sectradeNum = jsonParser.getValueAsInt();
    } else if ("system_num".equals(fieldName)) {
      instance.systemNum = jsonParser.getValueAsInt();
    } else if ("zan_num".equals(fieldName)) {
      instance.zanNum = jsonParser.getValueAsInt();
    } else {
      // Every other key is offered to the superclass mapper; this is how inherited response fields
      // get filled.
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NoticeNum object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers that have already opened an object pass false, so these fields are added to that
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("chat_num", object.chatNum);
    jsonGenerator.writeNumberField("comment_num", object.commentNum);
    jsonGenerator.writeNumberField("follow_show", object.followShow);
    jsonGenerator.writeNumberField("follow_num", object.followNum);

    // The converter writes both the key and the value; unlike the string field, this key is always
    // present.
    BOOLEANTYPECONVERTER.serialize(object.firstLiveIncome, "is_first_live_income", true, jsonGenerator);

    // A null follower is left out rather than written as null, and reading it back leaves the
    // field null.
    if (object.latestFollower != null) {
      jsonGenerator.writeStringField("latest_follower", object.latestFollower);
    }
    jsonGenerator.writeNumberField("msg_num", object.msgNum);
    jsonGenerator.writeNumberField("new_medal_num", object.newMedalNum);
    jsonGenerator.writeNumberField("notice_num", object.noticeNum);
    jsonGenerator.writeNumberField("other2_num", object.other2Num);
    jsonGenerator.writeNumberField("sectrade_num", object.sectradeNum);
    jsonGenerator.writeNumberField("system_num", object.systemNum);
    jsonGenerator.writeNumberField("zan_num", object.zanNum);
    // Passing false writes the base fields into this object instead of a nested one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
