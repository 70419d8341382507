/*
 * Reads and writes the JSON form of BrandSearchResult.Pojo as a LoganSquare JsonMapper over a
 * streaming Jackson parser and generator. parse walks one object's fields and hands each to
 * parseField, which fills id, stat_id and the two brand arrays. Array elements go through the
 * shared Brand.Pojo mapper. serialize writes the same four names back, leaving out any that are
 * null.
 */
package com.quaronia.live.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Brand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BrandSearchResult$Pojo$$JsonObjectMapper extends JsonMapper<BrandSearchResult.Pojo> {
  /**
   * Looked up once and shared when parsing and writing both brand arrays.
   */
  public static final JsonMapper<Brand.Pojo> brandPojoMapper = LoganSquare.mapperFor(Brand.Pojo.class);

  @Override
  public BrandSearchResult.Pojo parse(JsonParser jsonParser) throws IOException {
    BrandSearchResult.Pojo instance = new BrandSearchResult.Pojo();
    // A fresh parser has no current token yet, so it is advanced to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null or an array, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField ignored, such as an unknown
      // field. After a consumed array the parser sits at END_ARRAY, and skipping does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandSearchResult.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rec_point_tags".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null rather than to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brand.Pojo> collection1 = new ArrayList<Brand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Brand.Pojo item1 = brandPojoMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.recPointTags = collection1;
      } else {
        instance.recPointTags = null;
      }
    } else if ("rec_tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brand.Pojo> collection1 = new ArrayList<Brand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Brand.Pojo item1 = brandPojoMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.recTags = collection1;
      } else {
        instance.recTags = null;
      }
    } else if ("id".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for objects or arrays.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("stat_id".equals(fieldName)) {
      instance.statId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BrandSearchResult.Pojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when these fields are written into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Brand.Pojo> list = object.recPointTags;
    if (list != null) {
      jsonGenerator.writeFieldName("rec_point_tags");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo mappedobject : list) {
        // Null elements are dropped, so the list [a, null, b] is written as two objects.
        if (mappedobject != null) {
          brandPojoMapper.serialize(mappedobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Brand.Pojo> list2 = object.recTags;
    if (list2 != null) {
      jsonGenerator.writeFieldName("rec_tags");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo mappedobject : list2) {
        if (mappedobject != null) {
          brandPojoMapper.serialize(mappedobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String stringValue = object.id;
    if (stringValue != null) {
      jsonGenerator.writeStringField("id",stringValue);
    }
    String stringValue2 = object.statId;
    if (stringValue2 != null) {
      jsonGenerator.writeStringField("stat_id",stringValue2);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
