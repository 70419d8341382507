/*
 * Converts FindNewFriends to and from JSON with Jackson's streaming parser and generator, through
 * LoganSquare. parse walks one JSON object field by field and hands each field to parseField.
 * parseField reads the "list" array itself through the ItemData mapper and passes every other
 * field to the BaseRespData mapper, so inherited fields are filled on the same instance. serialize
 * writes the list first and then has the parent mapper append its fields to the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class FindNewFriends$$JsonObjectMapper extends JsonMapper<FindNewFriends> {
  /**
   * Handles the fields declared on BaseRespData, both when parsing names this class does not know
   * and when serializing inherited values.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<FindNewFriends.ItemData> COM_NICE_LIVE_DATA_ENUMERABLE_FINDNEWFRIENDS_ITEMDATA__JSONOBJECTMAPPER
      = LoganSquare.mapperFor(FindNewFriends.ItemData.class);

  @Override
  public FindNewFriends parse(JsonParser jsonParser) throws IOException {
    FindNewFriends instance = new FindNewFriends();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on a nested object keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, yields null once its
    // children are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any part of a nested value that parseField left unread, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FindNewFriends instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FindNewFriends.ItemData> collection1 = new ArrayList<FindNewFriends.ItemData>();
        // Each element goes through the ItemData mapper; an element that is not an object, such as
        // null, is added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_NICE_LIVE_DATA_ENUMERABLE_FINDNEWFRIENDS_ITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FindNewFriends object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<FindNewFriends.ItemData> lsitList = object.list;
    if (lsitList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (FindNewFriends.ItemData element : lsitList) {
        if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_FINDNEWFRIENDS_ITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write its fields into the object opened above rather than
    // into a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
