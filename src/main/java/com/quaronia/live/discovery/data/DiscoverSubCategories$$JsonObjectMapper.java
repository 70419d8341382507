/*
 * Reads and writes DiscoverSubCategories, a JSON object with a "title" and a "content" array of
 * DiscoverDetail.SubCategory objects. parse moves through the object key by key and passes each
 * value to parseField. parseField hands every array element to the SubCategory mapper. serialize
 * writes the two keys back when they are non-null.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverSubCategories$$JsonObjectMapper extends JsonMapper<DiscoverSubCategories> {
  private static final JsonMapper<DiscoverDetail.SubCategory> SUBCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverDetail.SubCategory.class);

  @Override
  public DiscoverSubCategories parse(JsonParser jsonParser) throws IOException {
    DiscoverSubCategories instance = new DiscoverSubCategories();
    // With a fresh parser, the first token is fetched. A parser that is already on this object, as
    // when another mapper calls in, is not moved.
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
      // This leaves the parser at the end of any unconsumed object or array value, so the next
      // nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverSubCategories instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // A content value that is not an array, including JSON null, sets content to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DiscoverDetail.SubCategory> collection1 = new ArrayList<DiscoverDetail.SubCategory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverDetail.SubCategory value1 = SUBCATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.content = collection1;
      } else {
        instance.content = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(DiscoverSubCategories object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<DiscoverDetail.SubCategory> lklist = object.content;
    if (lklist != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (DiscoverDetail.SubCategory lkvalue: lklist) {
        // Null list entries, which parse produces from JSON null elements, are left out of the
        // written array.
        if (lkvalue != null) {
          SUBCATEGORY__JSONOBJECTMAPPER.serialize(lkvalue, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
