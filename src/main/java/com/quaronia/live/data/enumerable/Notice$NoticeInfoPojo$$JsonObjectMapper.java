/*
 * Reads and writes Notice.NoticeInfoPojo, the per-notice counters, type code, time and text, as
 * JSON. parse loops over the object's keys and calls parseField for each. The nested text object
 * is delegated to the NoticeText mapper and the time value to a TimestampConverter; both live in
 * static fields, so every call reuses the same instances. serialize emits the same keys, with the
 * int fields always present and the reference fields only when non-null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.NoticeText;

import java.io.IOException;

import unnamed.TimestampConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Notice$NoticeInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.NoticeInfoPojo> {
  /**
   * One converter instance serves both directions for the time field, and it is public so it can
   * be reached from outside this mapper.
   */
  public static final TimestampConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER = new TimestampConverter();
  /**
   * Looked up once from LoganSquare's registry when this class loads.
   */
  private static final JsonMapper<NoticeText> COM_NICE_COMMON_DATA_ENUMERABLE_NOTICETEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(NoticeText.class);

  @Override
  public Notice.NoticeInfoPojo parse(JsonParser jsonParser) throws IOException {
    Notice.NoticeInfoPojo instance = new Notice.NoticeInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, so the Notice.Pojo mapper stores a null noticeInfo for it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that an unhandled key left unread, so the next nextToken lands on a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Notice.NoticeInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // Non-numeric values read as 0 through getValueAsInt, the same as a missing key.
      int value1 = jsonParser.getValueAsInt();
      instance.count = value1;
    } else if ("followerCount".equals(fieldName)) {
      int value2 = jsonParser.getValueAsInt();
      instance.followerCount = value2;
    } else if ("niceTime".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      // The nested mapper starts from the current token, which parse has already moved onto the
      // value.
      instance.noticeText = COM_NICE_COMMON_DATA_ENUMERABLE_NOTICETEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("time".equals(fieldName)) {
      // A missing time key leaves the field at its default of 0; otherwise the converter's result
      // is stored as is.
      long value5 = COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.parse(jsonParser);
      instance.time = value5;
    } else if ("type".equals(fieldName)) {
      int value4 = jsonParser.getValueAsInt();
      instance.type = value4;
    }
  }

  @Override
  public void serialize(Notice.NoticeInfoPojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    int value1 = instance.count;
    // count and followerCount are written even when 0.
    jsonGenerator.writeNumberField("count",value1);
    int value2 = instance.followerCount;
    jsonGenerator.writeNumberField("followerCount",value2);
    String value3 = instance.niceTime;
    if (value3 != null) {
      jsonGenerator.writeStringField("niceTime", value3);
    }
    if (instance.noticeText != null) {
      jsonGenerator.writeFieldName("text");
      COM_NICE_COMMON_DATA_ENUMERABLE_NOTICETEXT__JSONOBJECTMAPPER.serialize(instance.noticeText, jsonGenerator, true);
    }

    // The true flag makes the converter write the "time" key itself before the value.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_TIMESTAMPCONVERTER.serialize(instance.time, "time", true, jsonGenerator);

    int value6 = instance.type;
    jsonGenerator.writeNumberField("type",value6);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
