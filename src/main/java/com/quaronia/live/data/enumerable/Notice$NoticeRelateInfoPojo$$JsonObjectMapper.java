/*
 * Maps Notice.NoticeRelateInfoPojo, the related content of a notice, to and from JSON. The record
 * holds ids, links and two language lists of text pieces. parse drives parseField over each key,
 * and the cn and en arrays are built element by element through the RelateInfoPojo mapper held in
 * a static field. serialize writes the long ids unconditionally and the strings and lists only
 * when non-null, nesting each list element through the same element mapper. Keys parseField does
 * not know are passed over by the skipChildren call in parse.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Notice$NoticeRelateInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.NoticeRelateInfoPojo> {
  /**
   * Shared element mapper for both the cn and en lists, resolved once when the class loads.
   */
  private static final JsonMapper<Notice.NoticeRelateInfoPojo.RelateInfoPojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.NoticeRelateInfoPojo.RelateInfoPojo.class);

  @Override
  public Notice.NoticeRelateInfoPojo parse(JsonParser jsonParser) throws IOException {
    Notice.NoticeRelateInfoPojo instance = new Notice.NoticeRelateInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value returns null, so callers get null rather than an instance with zeroed
      // ids.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser past any unknown nested value; after the cn and en loops the current
      // token is already END_ARRAY, so this is a no-op there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Notice.NoticeRelateInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // Only an array builds a list; any other token, JSON null included, stores null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Notice.NoticeRelateInfoPojo.RelateInfoPojo> list1 = new ArrayList<Notice.NoticeRelateInfoPojo.RelateInfoPojo>();
        // Each nextToken lands on an element's first token; the element mapper reads the whole
        // element and leaves the parser on its closing token, so the loop sees END_ARRAY right
        // after the last element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Notice.NoticeRelateInfoPojo.RelateInfoPojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          // A non-object element becomes a null entry, so the list length matches the JSON array:
          // [{...}, null] gives two entries, the second null.
          list1.add(item1);
        }
        instance.cnRelateInfoPojoList = list1;
      } else {
        instance.cnRelateInfoPojoList = null;
      }
    } else if ("comment_id".equals(fieldName)) {
      // getValueAsLong yields 0 for values that are not numeric, the same as the field's default.
      long value2 = jsonParser.getValueAsLong();
      instance.commentId = value2;
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      // Same handling as cn; the two lists are independent, and either may be absent while the
      // other is present.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Notice.NoticeRelateInfoPojo.RelateInfoPojo> list2 = new ArrayList<Notice.NoticeRelateInfoPojo.RelateInfoPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Notice.NoticeRelateInfoPojo.RelateInfoPojo item2 = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          list2.add(item2);
        }
        instance.enRelateInfoPojoList = list2;
      } else {
        instance.enRelateInfoPojoList = null;
      }
    } else if ("id".equals(fieldName)) {
      long value5 = jsonParser.getValueAsLong();
      instance.id = value5;
    } else if ("link_profile".equals(fieldName)) {
      long value6 = jsonParser.getValueAsLong();
      instance.linkProfile = value6;
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("pid".equals(fieldName)) {
      long value7 = jsonParser.getValueAsLong();
      instance.pid = value7;
    } else if ("uid".equals(fieldName)) {
      long value8 = jsonParser.getValueAsLong();
      instance.uid = value8;
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Notice.NoticeRelateInfoPojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Notice.NoticeRelateInfoPojo.RelateInfoPojo> list1 = instance.cnRelateInfoPojoList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("cn");
      jsonGenerator.writeStartArray();
      // Null entries are dropped here, so a list read from [obj, null] is written back as a
      // one-element array.
      for (Notice.NoticeRelateInfoPojo.RelateInfoPojo item1 : list1) {
        if (item1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    long value2 = instance.commentId;
    // comment_id, id, link_profile, pid and uid are always written, 0 included, because long
    // fields have no absent state.
    jsonGenerator.writeNumberField("comment_id",value2);
    String value3 = instance.content;
    // A null content, pic or url omits its key instead of writing JSON null.
    if (value3 != null) {
      jsonGenerator.writeStringField("content", value3);
    }
    List<Notice.NoticeRelateInfoPojo.RelateInfoPojo> list2 = instance.enRelateInfoPojoList;
    if (list2 != null) {
      jsonGenerator.writeFieldName("en");
      jsonGenerator.writeStartArray();
      for (Notice.NoticeRelateInfoPojo.RelateInfoPojo item2 : list2) {
        if (item2 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    long value5 = instance.id;
    jsonGenerator.writeNumberField("id",value5);
    long value6 = instance.linkProfile;
    jsonGenerator.writeNumberField("link_profile",value6);
    String value7 = instance.pic;
    if (value7 != null) {
      jsonGenerator.writeStringField("pic", value7);
    }
    long value8 = instance.pid;
    jsonGenerator.writeNumberField("pid",value8);
    long value9 = instance.uid;
    jsonGenerator.writeNumberField("uid",value9);
    String value10 = instance.url;
    if (value10 != null) {
      jsonGenerator.writeStringField("url", value10);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
