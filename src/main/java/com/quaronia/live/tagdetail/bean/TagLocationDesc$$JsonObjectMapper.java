/*
 * Converts TagLocationDesc, which holds two lists of LocationItem, to and from JSON for
 * LoganSquare. parse walks the object, and parseField builds each list by passing its elements to
 * the shared LocationItem mapper. serialize writes each non-null list as an array, again through
 * that mapper, and skips null elements.
 */
package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TagLocationDesc$$JsonObjectMapper extends JsonMapper<TagLocationDesc> {
  /**
   * Looked up from LoganSquare once, when the class loads. The same mapper handles elements of
   * both lists.
   */
  public static final JsonMapper<LocationItem> COM_NICE_LIVE_TAGDETAIL_BEAN_LOCATIONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocationItem.class);

  @Override
  public TagLocationDesc parse(JsonParser jsonParser) throws IOException {
    TagLocationDesc instance = new TagLocationDesc();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagLocationDesc instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("introduction".equals(fieldName)) {
      // Only an array value builds a list. The parser is already on START_ARRAY, so the loop's
      // first nextToken lands on the first element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LocationItem> collection1 = new ArrayList<LocationItem>();
        // Each element is parsed from its own first token. After an object element, the parser
        // rests on that element's END_OBJECT, so the next nextToken reaches the next element or
        // END_ARRAY. A non-object element, such as null, adds a null entry to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_LIVE_TAGDETAIL_BEAN_LOCATIONITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.introduction = collection1;
      } else {
        // Any non-array value, including JSON null or an object, sets the list to null. The outer
        // loop's skipChildren then steps over an object value.
        instance.introduction = null;
      }
    } else if ("point_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<LocationItem> collection2 = new ArrayList<LocationItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_NICE_LIVE_TAGDETAIL_BEAN_LOCATIONITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pointInfo = collection2;
      } else {
        instance.pointInfo = null;
      }
    }
  }

  @Override
  public void serialize(TagLocationDesc object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is omitted entirely, while an empty list is written as [].
    List<LocationItem> lslocalintroduction = object.introduction;
    if (lslocalintroduction != null) {
      jsonGenerator.writeFieldName("introduction");
      jsonGenerator.writeStartArray();
      for (LocationItem valueintroduction : lslocalintroduction) {
        // Null entries are skipped, so a list that was parsed with nulls comes back shorter after
        // a round trip.
        if (valueintroduction != null) {
          COM_NICE_LIVE_TAGDETAIL_BEAN_LOCATIONITEM__JSONOBJECTMAPPER.serialize(valueintroduction, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LocationItem> lslocalpointInfo = object.pointInfo;
    if (lslocalpointInfo != null) {
      jsonGenerator.writeFieldName("point_info");
      jsonGenerator.writeStartArray();
      for (LocationItem valuepointInfo : lslocalpointInfo) {
        if (valuepointInfo != null) {
          COM_NICE_LIVE_TAGDETAIL_BEAN_LOCATIONITEM__JSONOBJECTMAPPER.serialize(valuepointInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
