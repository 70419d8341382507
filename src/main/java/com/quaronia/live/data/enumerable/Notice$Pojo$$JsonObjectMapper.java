/*
 * Converts Notice.Pojo, the full server record of one notice, between JSON and objects. parse
 * walks each key into parseField, which hands nested blocks to mappers held in static fields: user
 * records, the ad block, notice info, related info, text items and a virtual-user record. showInfo
 * and replayInfo go through LoganSquare's generic Object mapper and stay untyped. Keys this class
 * does not match are passed to the BaseRespData mapper, so fields declared on the parent class are
 * filled too. serialize mirrors this and ends by letting the parent mapper write its fields into
 * the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.VirtualUserInfo;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Notice$Pojo$$JsonObjectMapper extends JsonMapper<Notice.Pojo> {
  /**
   * Handles the fields inherited from BaseRespData. parseField calls it last in its chain, and
   * serialize calls it with writeStartAndEnd false so that no second pair of braces is written.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<Notice.NoticeRelateInfoPojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.NoticeRelateInfoPojo.class);
  private static final JsonMapper<Notice.ADInfoPojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_ADINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.ADInfoPojo.class);
  private static final JsonMapper<Notice.TextItemPojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_TEXTITEMPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.TextItemPojo.class);
  private static final JsonMapper<Notice.NoticeInfoPojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICEINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.NoticeInfoPojo.class);
  /**
   * Generic mapper for showInfo and replayInfo; Notice.getShowList and getNoticeLiveReplayInfoList
   * later test its output with instanceof ArrayList and HashMap.
   */
  private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);
  private static final JsonMapper<VirtualUserInfo> COM_NICE_COMMON_DATA_ENUMERABLE_VIRTUALUSERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VirtualUserInfo.class);

  @Override
  public Notice.Pojo parse(JsonParser jsonParser) throws IOException {
    Notice.Pojo instance = new Notice.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object body yields null instead of an instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value left unread, including ones the parent mapper did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Notice.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad".equals(fieldName)) {
      instance.adInfoPojo = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_ADINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("followerInfo".equals(fieldName)) {
      // followerInfo must be an array; any other value leaves the list null, and elements that are
      // not objects become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> list1 = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User.Pojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          list1.add(item1);
        }
        instance.followerInfoList = list1;
      } else {
        instance.followerInfoList = null;
      }
    } else if ("friendInfo".equals(fieldName)) {
      // friendInfo, userInfo and each followerInfo element share the same User.Pojo mapper.
      instance.friendInfo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("notice_id".equals(fieldName)) {
      long value4 = jsonParser.getValueAsLong();
      instance.id = value4;
    } else if ("likeInfo".equals(fieldName) || "otherInfo".equals(fieldName) || "actions".equals(fieldName) || "systemInfo".equals(fieldName) || "followInfo".equals(fieldName)) {
      instance.noticeInfo = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICEINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("relateInfo".equals(fieldName)) {
      instance.noticeRelateInfo = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("relationship".equals(fieldName)) {
      // relationship maps a key to a list of text items; Notice.valueOf later looks up the "cn" or
      // "en" entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, ArrayList<Notice.TextItemPojo>> map8 = new HashMap<String, ArrayList<Notice.TextItemPojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key8 = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null value is kept as a key with a null list, so containsKey still reports the
          // key.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map8.put(key8, null);
            continue;
          }
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<Notice.TextItemPojo> lTextItemPojo8 = new ArrayList<Notice.TextItemPojo>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              Notice.TextItemPojo item8 = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_TEXTITEMPOJO__JSONOBJECTMAPPER.parse(jsonParser);
              lTextItemPojo8.add(item8);
            }
            map8.put(key8, lTextItemPojo8);
            continue;
          }
          // A value that is neither null nor an array, such as a string or an object, is skipped
          // whole and also stored as null.
          jsonParser.skipChildren();
          map8.put(key8, null);
        }
        instance.relationshipTextMap = map8;
      } else {
        instance.relationshipTextMap = null;
      }
    } else if ("replayInfo".equals(fieldName)) {
      // Kept as whatever the Object mapper produced, a list or a map, for Notice to inspect later.
      instance.replayInfoPojoObj = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser);
    } else if ("showInfo".equals(fieldName)) {
      instance.showInfoPojoObj = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("userInfo".equals(fieldName)) {
      instance.userPojo = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("virtual_user".equals(fieldName)) {
      instance.virtualUserInfo = COM_NICE_COMMON_DATA_ENUMERABLE_VIRTUALUSERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Unmatched keys are offered to the parent mapper; whatever it leaves unread is then skipped
      // by parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Notice.Pojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.adInfoPojo != null) {
      jsonGenerator.writeFieldName("ad");
      COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_ADINFOPOJO__JSONOBJECTMAPPER.serialize(instance.adInfoPojo, jsonGenerator, true);
    }
    List<User.Pojo> list1 = instance.followerInfoList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("followerInfo");
      jsonGenerator.writeStartArray();
      for (User.Pojo item1 : list1) {
        if (item1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (instance.friendInfo != null) {
      jsonGenerator.writeFieldName("friendInfo");
      COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(instance.friendInfo, jsonGenerator, true);
    }

    long value4 = instance.id;
    // notice_id is always written, even when 0.
    jsonGenerator.writeNumberField("notice_id",value4);
    // Whichever of the five source keys was read, the block is written back under likeInfo only.
    if (instance.noticeInfo != null) {
      jsonGenerator.writeFieldName("likeInfo");
      COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICEINFOPOJO__JSONOBJECTMAPPER.serialize(instance.noticeInfo, jsonGenerator, true);
    }
    if (instance.noticeRelateInfo != null) {
      jsonGenerator.writeFieldName("relateInfo");
      COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_NOTICERELATEINFOPOJO__JSONOBJECTMAPPER.serialize(instance.noticeRelateInfo, jsonGenerator, true);
    }
    Map<String, ArrayList<Notice.TextItemPojo>> map10 = instance.relationshipTextMap;
    if (map10 != null) {
      jsonGenerator.writeFieldName("relationship");
      jsonGenerator.writeStartObject();
      Iterator<Map.Entry<String, ArrayList<Notice.TextItemPojo>>> iterator10 = map10.entrySet().iterator();
      while (iterator10.hasNext()) {
        Map.Entry<String, ArrayList<Notice.TextItemPojo>> entry10 = iterator10.next();
        jsonGenerator.writeFieldName(entry10.getKey().toString());
        // A null list is written as JSON null; a non-null list is written as an array with its
        // null items dropped.
        if (entry10.getValue() != null) {
          List<Notice.TextItemPojo> list10 = entry10.getValue();
          if (list10 != null) {
            jsonGenerator.writeStartArray();
            for (Notice.TextItemPojo item10 : list10) {
              if (item10 != null) {
                COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_TEXTITEMPOJO__JSONOBJECTMAPPER.serialize(item10, jsonGenerator, true);
              }
            }
            jsonGenerator.writeEndArray();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    // The untyped values are written back through the generic mapper in whatever shape they were
    // read.
    Object value13 = instance.replayInfoPojoObj;
    if (value13 != null) {
      jsonGenerator.writeFieldName("replayInfo");
      COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(value13, jsonGenerator, true);
    }
    Object value14 = instance.showInfoPojoObj;
    if (value14 != null) {
      jsonGenerator.writeFieldName("showInfo");
      COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(value14, jsonGenerator, true);
    }
    String value15 = instance.tips;
    if (value15 != null) {
      jsonGenerator.writeStringField("tips", value15);
    }
    if (instance.userPojo != null) {
      jsonGenerator.writeFieldName("userInfo");
      COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(instance.userPojo, jsonGenerator, true);
    }
    if (instance.virtualUserInfo != null) {
      jsonGenerator.writeFieldName("virtual_user");
      COM_NICE_COMMON_DATA_ENUMERABLE_VIRTUALUSERINFO__JSONOBJECTMAPPER.serialize(instance.virtualUserInfo, jsonGenerator, true);
    }
    // Parent fields are appended inside the object opened above, after this class's own keys.
    parentObjectMapper.serialize(instance, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
