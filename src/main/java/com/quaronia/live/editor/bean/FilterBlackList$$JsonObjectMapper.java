/*
 * Reads and writes FilterBlackList as JSON: an object whose list field is an array of entries,
 * each handled by the FilterBlack mapper. parse checks for an object, then feeds each field to
 * parseField, which handles only list and ignores other names. serialize writes list back when it
 * is not null.
 */
package com.quaronia.live.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FilterBlackList$$JsonObjectMapper extends JsonMapper<FilterBlackList> {
  /**
   * Shared mapper for every array element, in both directions.
   */
  public static final JsonMapper<FilterBlackList.FilterBlack> filterBlackMapper = LoganSquare.mapperFor(
      FilterBlackList.FilterBlack.class);

  @Override
  public FilterBlackList parse(JsonParser jsonParser) throws IOException {
    FilterBlackList instance = new FilterBlackList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped, and null is returned instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, which covers fields parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FilterBlackList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value such as null gives a null blacks field, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FilterBlackList.FilterBlack> collection1 = new ArrayList<FilterBlackList.FilterBlack>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FilterBlackList.FilterBlack item1 = filterBlackMapper.parse(jsonParser);

          collection1.add(item1);
        }
        instance.blacks = collection1;
      } else {
        instance.blacks = null;
      }
    }
  }

  @Override
  public void serialize(FilterBlackList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<FilterBlackList.FilterBlack> lislistClass = object.blacks;
    if (lislistClass != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (FilterBlackList.FilterBlack lislistElement : lislistClass) {
        // Null entries are left out of the written array.
        if (lislistElement != null) {
          filterBlackMapper.serialize(lislistElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
