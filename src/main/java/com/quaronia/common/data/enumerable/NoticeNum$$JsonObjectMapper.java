package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps NoticeNum to and from JSON. Field names it does not handle go to the BaseRespData mapper,
 * so inherited fields share the same JSON object.
 */
public final class NoticeNum$$JsonObjectMapper extends JsonMapper<NoticeNum> {
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final BooleanTypeConverter BOOLEANTYPECONVERTER = new BooleanTypeConverter();

  @Override
  public NoticeNum parse(w22 jsonParser) throws IOException {
    NoticeNum instance = new NoticeNum();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than START_OBJECT yields null, not an empty NoticeNum.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Each pass reads one field name and then hands its value to parseField. If a name repeats,
    // the last value wins.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeNum instance, String fieldName, w22 jsonParser) throws IOException {
    if ("chat_num".equals(fieldName)) {
      instance.chatNum = jsonParser.G();
    } else if ("comment_num".equals(fieldName)) {
      instance.commentNum = jsonParser.G();
    } else if ("follow_show".equals(fieldName)) {
      instance.followShow = jsonParser.G();
    } else if ("follow_num".equals(fieldName)) {
      instance.followNum = jsonParser.G();
    } else if ("is_first_live_income".equals(fieldName)) {
      // Goes through BooleanTypeConverter instead of a plain read, matching the converter declared
      // on the field.
      instance.firstLiveIncome = BOOLEANTYPECONVERTER.parse(jsonParser).booleanValue();
    } else if ("latest_follower".equals(fieldName)) {
      instance.latestFollower = jsonParser.K(null);
    } else if ("msg_num".equals(fieldName)) {
      instance.msgNum = jsonParser.G();
    } else if ("new_medal_num".equals(fieldName)) {
      instance.newMedalNum = jsonParser.G();
    } else if ("notice_num".equals(fieldName)) {
      instance.noticeNum = jsonParser.G();
    } else if ("other2_num".equals(fieldName)) {
      instance.other2Num = jsonParser.G();
    } else if ("sectrade_num".equals(fieldName)) {
      instance.sectradeNum = jsonParser.G();
    } else if ("system_num".equals(fieldName)) {
      instance.systemNum = jsonParser.G();
    } else if ("zan_num".equals(fieldName)) {
      instance.zanNum = jsonParser.G();
    } else {
      // Unrecognised names fall through here, so BaseRespData fields are filled on this same
      // instance.
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NoticeNum object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    jsonGenerator.C("chat_num", object.chatNum);
    jsonGenerator.C("comment_num", object.commentNum);
    jsonGenerator.C("follow_show", object.followShow);
    jsonGenerator.C("follow_num", object.followNum);

    BOOLEANTYPECONVERTER.serialize(object.firstLiveIncome, "is_first_live_income", true, jsonGenerator);

    // A null latestFollower is left out entirely, while the int counters are always written, zeros
    // included.
    if (object.latestFollower != null) {
      jsonGenerator.M("latest_follower", object.latestFollower);
    }
    jsonGenerator.C("msg_num", object.msgNum);
    jsonGenerator.C("new_medal_num", object.newMedalNum);
    jsonGenerator.C("notice_num", object.noticeNum);
    jsonGenerator.C("other2_num", object.other2Num);
    jsonGenerator.C("sectrade_num", object.sectradeNum);
    jsonGenerator.C("system_num", object.systemNum);
    jsonGenerator.C("zan_num", object.zanNum);
    // Passing false writes the base fields into this object instead of opening a nested one. It
    // must stay before the closing call below.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
