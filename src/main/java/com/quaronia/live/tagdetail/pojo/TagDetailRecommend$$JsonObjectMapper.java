/*
 * Maps a TagDetailRecommend object to and from JSON: a title plus two lists, taginfos and
 * userinfos, whose elements go to the TagInfo and UserInfo mappers held in static fields. parse
 * walks the top-level keys and parseField fills the matching field. serialize writes the two lists
 * and the title, each only when it is non-null.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TagDetailRecommend$$JsonObjectMapper extends JsonMapper<TagDetailRecommend> {
  public static final JsonMapper<TagDetailRecommend.TagInfo> COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND_TAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailRecommend.TagInfo.class);
  public static final JsonMapper<TagDetailRecommend.UserInfo> COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND_USERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailRecommend.UserInfo.class);

  @Override
  public TagDetailRecommend parse(JsonParser jsonParser) throws IOException {
    TagDetailRecommend instance = new TagDetailRecommend();
    // Steps onto the first token only for a fresh parser, so a parser already on START_OBJECT from
    // an enclosing mapper is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object value returns null, and TagDetailPojoV3's mapper then stores
    // that null as tagRecommend.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field discards any unread object or array, such as an unknown key
    // holding {...}.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailRecommend instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("taginfos".equals(fieldName)) {
      // A missing taginfos key keeps the constructor's empty list, while a non-array value sets
      // null. Non-object elements are added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<TagDetailRecommend.TagInfo> collection0 = new java.util.ArrayList<TagDetailRecommend.TagInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagDetailRecommend.TagInfo item0;

          item0 = COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND_TAGINFO__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.tagInfos = collection0;
      }
      else {
        instance.tagInfos = null;
      }
    }
    else if ("userinfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<TagDetailRecommend.UserInfo> collection1 = new java.util.ArrayList<TagDetailRecommend.UserInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagDetailRecommend.UserInfo item1;

          item1 = COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND_USERINFO__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.userInfos = collection1;
      }
      else {
        instance.userInfos = null;
      }
    }
    else if ("title".equals(fieldName)) {
      // title takes the text of any scalar, so a number 7 becomes "7".
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagDetailRecommend object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, into an object the caller opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<TagDetailRecommend.TagInfo> lslocaltagInfos = object.tagInfos;
    // A null list is left out, an empty one is written as [], and null elements inside it are
    // skipped.
    if (lslocaltagInfos != null) {
      jsonGenerator.writeFieldName("taginfos");
      jsonGenerator.writeStartArray();

      for (TagDetailRecommend.TagInfo lslocaltagInfosElement : lslocaltagInfos) {
        if (lslocaltagInfosElement != null) {
          COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND_TAGINFO__JSONOBJECTMAPPER.serialize(lslocaltagInfosElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<TagDetailRecommend.UserInfo> lslocaluserInfos = object.userInfos;
    if (lslocaluserInfos != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();

      for (TagDetailRecommend.UserInfo lslocaluserInfosElement : lslocaluserInfos) {
        if (lslocaluserInfosElement != null) {
          COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND_USERINFO__JSONOBJECTMAPPER.serialize(lslocaluserInfosElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The title is left out when null, so it parses back as null.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
