/*
 * Reads one page of recommended tags into a TagRecommendListPojo and writes it back. Each
 * "recommend_items" element is parsed by the RecommendListItem mapper; "nextkey", "tag_name" and
 * "sense" are read as text. parse primes the parser, walks the keys through parseField and skips
 * leftover values. serialize writes the list first and then the three strings, each only when
 * non-null.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Reads the "data" object of tag/recommendList.
 * Keys are the API's snake_case names (nextKey is "nextkey", as the request sends it);
 * keys without a branch are skipped.
 */
public final class TagRecommendListPojo$$JsonObjectMapper extends JsonMapper<TagRecommendListPojo> {
  /**
   * The item mapper is looked up once when the class loads and reused for every element.
   */
  public static final JsonMapper<TagRecommendListPojo.RecommendListItem> recommendListItemMapper = LoganSquare.mapperFor(TagRecommendListPojo.RecommendListItem.class);

  @Override
  public TagRecommendListPojo parse(JsonParser jsonParser) throws IOException {
    TagRecommendListPojo instance = new TagRecommendListPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A "data" value that is JSON null or not an object gives null, not an empty page.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past an object or array that parseField left untouched, such as a value under an
      // unlisted key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagRecommendListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recommend_items".equals(fieldName)) {
      // Only a JSON array fills recommendItems; any other value sets it to null. Each element is
      // appended as the item mapper returns it, so a JSON null element can appear as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagRecommendListPojo.RecommendListItem> collection = new ArrayList<TagRecommendListPojo.RecommendListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(recommendListItemMapper.parse(jsonParser));
        }
        instance.recommendItems = collection;
      } else {
        instance.recommendItems = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("tag_name".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into text and gives null for JSON null,
      // objects and arrays, so "tag_name": 5 reads as "5".
      instance.tagName = jsonParser.getValueAsString(null);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagRecommendListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TagRecommendListPojo.RecommendListItem> recommendItems = object.recommendItems;
    if (recommendItems != null) {
      jsonGenerator.writeFieldName("recommend_items");
      jsonGenerator.writeStartArray();
      for (TagRecommendListPojo.RecommendListItem item : recommendItems) {
        if (item != null) {
          // Null items are skipped, so the written array can be shorter than recommendItems.
          recommendListItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (object.tagName != null) {
      jsonGenerator.writeStringField("tag_name", object.tagName);
    }
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
