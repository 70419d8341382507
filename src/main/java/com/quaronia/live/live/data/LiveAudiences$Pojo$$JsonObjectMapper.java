/*
 * Converts LiveAudiences.Pojo to and from JSON using Jackson's streaming parser and generator.
 * parse walks the object key by key and hands each value to parseField, which fills the matching
 * field and sends every list element to the UserInfo mapper held in the static field. serialize
 * writes the same keys back in a fixed order. All four lists share that one element mapper in both
 * directions.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveAudiences$Pojo$$JsonObjectMapper extends JsonMapper<LiveAudiences.Pojo> {
  /**
   * Looked up once at class load and reused for every element of all four lists.
   */
  private static final JsonMapper<LiveAudiences.Pojo.UserInfo> com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveAudiences.Pojo.UserInfo.class);

  /**
   * Accepts a parser that is either unstarted or on the object's START_OBJECT, and leaves it on
   * the matching END_OBJECT so a list loop can step straight to the next element.
   */
  @Override
  public final LiveAudiences.Pojo parse(JsonParser jsonParser) throws IOException {
    LiveAudiences.Pojo instance = new LiveAudiences.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, an array or any scalar is skipped whole and yields null rather than an empty
    // Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, such as one under an unknown
      // key, so the next nextToken lands on a key or END_OBJECT; after a scalar or a fully read
      // array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys are ignored, and a repeated key keeps its last value. A key absent from the JSON
   * leaves the field as constructed, so the lists stay empty rather than null.
   */
  @Override
  public final void parseField(LiveAudiences.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("audiences_activity".equals(fieldName)) {
      // Only an array builds a list; JSON null or any other value sets the field to null. Example:
      // [{"user_info":{}},null] yields two items, the second null, because the element mapper
      // returns null for a non-object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveAudiences.Pojo.UserInfo> collection2 = new ArrayList<LiveAudiences.Pojo.UserInfo>();
        // The element mapper stops on each element's END_OBJECT, so this nextToken reaches the
        // next element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveAudiences.Pojo.UserInfo item2 = com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.activity = collection2;
      } else {
        instance.activity = null;
      }
    } else if ("audiences_activity_info".equals(fieldName)) {
      // Numbers and booleans are kept as their text; JSON null, an object or an array gives null.
      instance.activityInfo = jsonParser.getValueAsString((String) null);
    } else if ("audiences_friend".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveAudiences.Pojo.UserInfo> collection = new ArrayList<LiveAudiences.Pojo.UserInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveAudiences.Pojo.UserInfo item = com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.friends = collection;
      } else {
        instance.friends = null;
      }
    } else if ("audiences_nearby".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveAudiences.Pojo.UserInfo> collection3 = new ArrayList<LiveAudiences.Pojo.UserInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveAudiences.Pojo.UserInfo item3 = com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.nearby = collection3;
      } else {
        instance.nearby = null;
      }
    } else if ("audiences_online".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveAudiences.Pojo.UserInfo> collection4 = new ArrayList<LiveAudiences.Pojo.UserInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveAudiences.Pojo.UserInfo item4 = com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(item4);
        }
        instance.online = collection4;
      } else {
        instance.online = null;
      }
    } else if ("audiences_online_info".equals(fieldName)) {
      instance.onlineInfo = jsonParser.getValueAsString((String) null);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, for a caller that has already opened
   * the object itself. A null list or string is omitted rather than written as null, so a null
   * list reads back as an empty list.
   */
  @Override
  public final void serialize(LiveAudiences.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LiveAudiences.Pojo.UserInfo> lslocaladdAll = object.activity;
    if (lslocaladdAll != null) {
      jsonGenerator.writeFieldName("audiences_activity");
      jsonGenerator.writeStartArray();
      for (LiveAudiences.Pojo.UserInfo element : lslocaladdAll) {
        // Null elements are left out of the array; the others are written as full objects by
        // passing true.
        if (element != null) {
          com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.activityInfo != null) {
      jsonGenerator.writeStringField("audiences_activity_info", object.activityInfo);
    }
    List<LiveAudiences.Pojo.UserInfo> lslocaladdAll2 = object.friends;
    if (lslocaladdAll2 != null) {
      jsonGenerator.writeFieldName("audiences_friend");
      jsonGenerator.writeStartArray();
      for (LiveAudiences.Pojo.UserInfo element2 : lslocaladdAll2) {
        if (element2 != null) {
          com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LiveAudiences.Pojo.UserInfo> lslocaladdAll3 = object.nearby;
    if (lslocaladdAll3 != null) {
      jsonGenerator.writeFieldName("audiences_nearby");
      jsonGenerator.writeStartArray();
      for (LiveAudiences.Pojo.UserInfo element3 : lslocaladdAll3) {
        if (element3 != null) {
          com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LiveAudiences.Pojo.UserInfo> lslocaladdAll4 = object.online;
    if (lslocaladdAll4 != null) {
      jsonGenerator.writeFieldName("audiences_online");
      jsonGenerator.writeStartArray();
      for (LiveAudiences.Pojo.UserInfo element4 : lslocaladdAll4) {
        if (element4 != null) {
          com_quaronia_live_live_data_LiveAudiences_Pojo_UserInfo__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.onlineInfo != null) {
      jsonGenerator.writeStringField("audiences_online_info", object.onlineInfo);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
