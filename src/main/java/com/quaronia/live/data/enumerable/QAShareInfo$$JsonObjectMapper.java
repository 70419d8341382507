/*
 * LoganSquare mapper for QAShareInfo. It reads the four string fields directly, reads the nested
 * share map by hand, and gives the share types object to its own mapper. serialize mirrors parse
 * but leaves out fields that are null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAShareInfo$$JsonObjectMapper extends JsonMapper<QAShareInfo> {
  /**
   * Both nested mappers are looked up once, when the class loads, and shared by every call.
   */
  private static final JsonMapper<ShareRequest.Pojo> shareRequestMapper =
      LoganSquare.mapperFor(ShareRequest.Pojo.class);
  private static final JsonMapper<QAShareInfo.ShareTypes> shareTypesMapper =
      LoganSquare.mapperFor(QAShareInfo.ShareTypes.class);

  @Override
  public final QAShareInfo parse(JsonParser jsonParser) throws java.io.IOException {
    QAShareInfo object = new QAShareInfo();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public final void parseField(QAShareInfo object, String fieldName, JsonParser jsonParser)
      throws java.io.IOException {
    if ("award".equals(fieldName)) {
      object.award = jsonParser.getValueAsString((String) null);
    } else if ("rank".equals(fieldName)) {
      object.rank = jsonParser.getValueAsString((String) null);
    } else if ("remain_income".equals(fieldName)) {
      object.remainIncome = jsonParser.getValueAsString((String) null);
    } else if ("qa_share_msg".equals(fieldName)) {
      object.shareMsg = jsonParser.getValueAsString((String) null);
    } else if ("qa_share_info".equals(fieldName)) {
      // A share info value that is not an object sets the field to null; the caller's skipChildren
      // then steps over it.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        object.shareInfo = null;
        return;
      }
      // The map has two levels, platform then language, e.g. {"weibo":{"cn":{...},"en":{...}}}
      // becomes weibo mapped to a map whose cn and en keys hold ShareRequest.Pojo values.
      Map<String, Map<String, ShareRequest.Pojo>> map =
          new HashMap<String, Map<String, ShareRequest.Pojo>>();

      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        // On a field name token, getText gives the key.
        String key = jsonParser.getText();
        jsonParser.nextToken();
        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
          map.put(key, null);
        } else if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
          Map<String, ShareRequest.Pojo> map1 =
              new HashMap<String, ShareRequest.Pojo>();
          while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String key1 = jsonParser.getText();
            jsonParser.nextToken();
            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
              map1.put(key1, null);
            } else {
              // The nested mapper consumes the whole inner object, so the loop's next token is the
              // following key or the closing brace.
              map1.put(key1, shareRequestMapper.parse(jsonParser));
            }
          }
          map.put(key, map1);
        } else {
          // A platform value that is neither an object nor null, such as a string or an array, is
          // skipped and stored as null, so the key is kept.
          jsonParser.skipChildren();
          map.put(key, null);
        }
      }
      object.shareInfo = map;
    } else if ("qa_share_types".equals(fieldName)) {
      object.shareTypes = shareTypesMapper.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(
      QAShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null string fields are left out instead of being written as JSON null.
    if (object.award != null) {
      jsonGenerator.writeStringField("award", object.award);
    }

    if (object.rank != null) {
      jsonGenerator.writeStringField("rank", object.rank);
    }

    if (object.remainIncome != null) {
      jsonGenerator.writeStringField("remain_income", object.remainIncome);
    }

    if (object.shareMsg != null) {
      jsonGenerator.writeStringField("qa_share_msg", object.shareMsg);
    }

    // Null platform entries and null language entries are written as JSON null, so parsing the
    // output gives the same keys back.
    if (object.shareInfo != null) {
      java.util.Map<String, Map<String, ShareRequest.Pojo>> typeMap = object.shareInfo;
      jsonGenerator.writeFieldName("qa_share_info");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, Map<String, ShareRequest.Pojo>> entry : typeMap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          java.util.Map<String, ShareRequest.Pojo> value =
              entry.getValue();
          if (value != null) {
            jsonGenerator.writeStartObject();
            for (java.util.Map.Entry<String, ShareRequest.Pojo> entry1 : value.entrySet()) {
              jsonGenerator.writeFieldName(entry1.getKey().toString());
              if (entry1.getValue() != null) {
                shareRequestMapper.serialize(entry1.getValue(), jsonGenerator, true);
              } else {
                jsonGenerator.writeNull();
              }
            }
            jsonGenerator.writeEndObject();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // The share types object is written with its own braces because its mapper receives
    // writeStartAndEnd as true.
    if (object.shareTypes != null) {
      jsonGenerator.writeFieldName("qa_share_types");
      shareTypesMapper.serialize(object.shareTypes, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
