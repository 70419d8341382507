package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class Notice$NoticeRelateInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.NoticeRelateInfoPojo> {
  private static final JsonMapper<Notice.NoticeRelateInfoPojo.RelateInfoPojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.NoticeRelateInfoPojo.RelateInfoPojo.class);

  @Override
  public Notice.NoticeRelateInfoPojo parse(w22 jsonParser) throws IOException {
    Notice.NoticeRelateInfoPojo instance = new Notice.NoticeRelateInfoPojo();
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
  public void parseField(Notice.NoticeRelateInfoPojo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // A "cn" value that is not an array sets the list to null. An element that is not an object
      // is parsed as null and still added.
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<Notice.NoticeRelateInfoPojo.RelateInfoPojo> list1 = new ArrayList<Notice.NoticeRelateInfoPojo.RelateInfoPojo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          Notice.NoticeRelateInfoPojo.RelateInfoPojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          list1.add(item1);
        }
        instance.cnRelateInfoPojoList = list1;
      } else {
        instance.cnRelateInfoPojoList = null;
      }
    } else if ("comment_id".equals(fieldName)) {
      // Ids default to 0 when absent; valueOf treats 0 as unset for comment_id, id and
      // link_profile.
      long value2 = jsonParser.I();
      instance.commentId = value2;
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.K(null);
    } else if ("en".equals(fieldName)) {
      // Same handling as "cn": non-array gives null, and null elements are kept.
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<Notice.NoticeRelateInfoPojo.RelateInfoPojo> list2 = new ArrayList<Notice.NoticeRelateInfoPojo.RelateInfoPojo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          Notice.NoticeRelateInfoPojo.RelateInfoPojo item2 = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          list2.add(item2);
        }
        instance.enRelateInfoPojoList = list2;
      } else {
        instance.enRelateInfoPojoList = null;
      }
    } else if ("id".equals(fieldName)) {
      long value5 = jsonParser.I();
      instance.id = value5;
    } else if ("link_profile".equals(fieldName)) {
      long value6 = jsonParser.I();
      instance.linkProfile = value6;
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.K(null);
    } else if ("pid".equals(fieldName)) {
      long value7 = jsonParser.I();
      instance.pid = value7;
    } else if ("uid".equals(fieldName)) {
      long value8 = jsonParser.I();
      instance.uid = value8;
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(Notice.NoticeRelateInfoPojo instance, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    List<Notice.NoticeRelateInfoPojo.RelateInfoPojo> list1 = instance.cnRelateInfoPojoList;
    if (list1 != null) {
      jsonGenerator.l("cn");
      jsonGenerator.J();
      // Null elements are skipped, so a round trip can shorten the list.
      for (Notice.NoticeRelateInfoPojo.RelateInfoPojo item1 : list1) {
        if (item1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }

    long value2 = instance.commentId;
    // Long fields are always written, 0 included, so an absent id comes back as 0, which valueOf
    // again treats as unset.
    jsonGenerator.E("comment_id",value2);
    String value3 = instance.content;
    if (value3 != null) {
      jsonGenerator.M("content", value3);
    }
    List<Notice.NoticeRelateInfoPojo.RelateInfoPojo> list2 = instance.enRelateInfoPojoList;
    if (list2 != null) {
      jsonGenerator.l("en");
      jsonGenerator.J();
      for (Notice.NoticeRelateInfoPojo.RelateInfoPojo item2 : list2) {
        if (item2 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO_RELATEINFOPOJO__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }

    long value5 = instance.id;
    jsonGenerator.E("id",value5);
    long value6 = instance.linkProfile;
    jsonGenerator.E("link_profile",value6);
    String value7 = instance.pic;
    if (value7 != null) {
      jsonGenerator.M("pic", value7);
    }
    long value8 = instance.pid;
    jsonGenerator.E("pid",value8);
    long value9 = instance.uid;
    jsonGenerator.E("uid",value9);
    String value10 = instance.url;
    if (value10 != null) {
      jsonGenerator.M("url", value10);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
