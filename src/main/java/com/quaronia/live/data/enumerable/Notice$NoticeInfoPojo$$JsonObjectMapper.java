package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.NoticeText;

import java.io.IOException;

import unnamed.TimestampConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class Notice$NoticeInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.NoticeInfoPojo> {
  public static final TimestampConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER = new TimestampConverter();
  private static final JsonMapper<NoticeText> COM_NICE_COMMON_DATA_ENUMERABLE_NOTICETEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(NoticeText.class);

  @Override
  public Notice.NoticeInfoPojo parse(w22 jsonParser) throws IOException {
    Notice.NoticeInfoPojo instance = new Notice.NoticeInfoPojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(Notice.NoticeInfoPojo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      int value1 = jsonParser.G();
      instance.count = value1;
    } else if ("followerCount".equals(fieldName)) {
      int value2 = jsonParser.G();
      instance.followerCount = value2;
    } else if ("niceTime".equals(fieldName)) {
      instance.niceTime = jsonParser.K(null);
    } else if ("text".equals(fieldName)) {
      instance.noticeText = COM_NICE_COMMON_DATA_ENUMERABLE_NOTICETEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("time".equals(fieldName)) {
      // Time goes through TimestampConverter in both directions, never as a plain number.
      long value5 = COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.parse(jsonParser);
      instance.time = value5;
    } else if ("type".equals(fieldName)) {
      // A missing type leaves 0, which no case in getNoticeViewTypeForAdapter matches, so the view
      // type becomes TYPE_NOTICE_CUSTOM.
      int value4 = jsonParser.G();
      instance.type = value4;
    }
  }

  @Override
  public void serialize(Notice.NoticeInfoPojo instance, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    int value1 = instance.count;
    // count, followerCount and type are always written, 0 included.
    jsonGenerator.C("count",value1);
    int value2 = instance.followerCount;
    jsonGenerator.C("followerCount",value2);
    String value3 = instance.niceTime;
    if (value3 != null) {
      jsonGenerator.M("niceTime", value3);
    }
    if (instance.noticeText != null) {
      jsonGenerator.l("text");
      COM_NICE_COMMON_DATA_ENUMERABLE_NOTICETEXT__JSONOBJECTMAPPER.serialize(instance.noticeText, jsonGenerator, true);
    }

    COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.serialize(instance.time, "time", true, jsonGenerator);

    int value6 = instance.type;
    jsonGenerator.C("type",value6);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
