/*
 * Reads and writes NoticeText as a JSON object holding up to three arrays, under the keys cn, en
 * and i18n. Each array element is a TextItem, handled by the TextItem mapper. parse walks the keys
 * and passes each one to parseField, which builds a fresh list for each array and ignores unknown
 * keys. serialize writes only the lists that are not null, and it drops null elements.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class NoticeText$$JsonObjectMapper extends JsonMapper<NoticeText> {
  /**
   * Element mapper, looked up once and used for every item in all three arrays.
   */
  public static final JsonMapper<NoticeText.TextItem> TEXTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(NoticeText.TextItem.class);

  @Override
  public NoticeText parse(JsonParser jsonParser) throws IOException {
    NoticeText instance = new NoticeText();
    // Step onto the first token when the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each value discards nested content under keys that parseField ignores, so
    // the loop resumes at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeText instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The three branches work the same way: an array becomes a new list, so [] gives an empty
    // list, and any other value, including null, sets the field to null. A repeated key replaces
    // the earlier value.
    if ("cn".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NoticeText.TextItem> chineseList = new ArrayList<NoticeText.TextItem>();
        // Each nextToken lands on an element's first token, and the item parse consumes through
        // its END_OBJECT. A non-object element is skipped and added to the list as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NoticeText.TextItem chineseItem = TEXTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          chineseList.add(chineseItem);
        }
        instance.chineseItems = chineseList;
      } else {
        instance.chineseItems = null;
      }
    } else if ("en".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NoticeText.TextItem> englishList = new ArrayList<NoticeText.TextItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NoticeText.TextItem englishItem = TEXTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          englishList.add(englishItem);
        }
        instance.englishItems = englishList;
      } else {
        instance.englishItems = null;
      }
    } else if ("i18n".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NoticeText.TextItem> i18nList = new ArrayList<NoticeText.TextItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NoticeText.TextItem i18nItem = TEXTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          i18nList.add(i18nItem);
        }
        instance.i18nItems = i18nList;
      } else {
        instance.i18nItems = null;
      }
    }
  }

  @Override
  public void serialize(NoticeText object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves the key out entirely, while an empty list writes "cn":[].
    List<NoticeText.TextItem> chineseList = object.chineseItems;
    if (chineseList != null) {
      jsonGenerator.writeFieldName("cn");
      jsonGenerator.writeStartArray();
      for (NoticeText.TextItem chineseItem : chineseList) {
        // Null elements are not written, so a list such as [item, null] comes out as an array of
        // one object.
        if (chineseItem != null) {
          // true makes each item write its own braces.
          TEXTITEM__JSONOBJECTMAPPER.serialize(chineseItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<NoticeText.TextItem> englishList = object.englishItems;
    if (englishList != null) {
      jsonGenerator.writeFieldName("en");
      jsonGenerator.writeStartArray();
      for (NoticeText.TextItem englishItem : englishList) {
        if (englishItem != null) {
          TEXTITEM__JSONOBJECTMAPPER.serialize(englishItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<NoticeText.TextItem> i18nList = object.i18nItems;
    if (i18nList != null) {
      jsonGenerator.writeFieldName("i18n");
      jsonGenerator.writeStartArray();
      for (NoticeText.TextItem i18nItem : i18nList) {
        if (i18nItem != null) {
          TEXTITEM__JSONOBJECTMAPPER.serialize(i18nItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
