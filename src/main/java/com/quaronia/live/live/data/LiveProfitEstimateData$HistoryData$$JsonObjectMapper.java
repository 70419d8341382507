/*
 * Maps LiveProfitEstimateData.HistoryData to and from JSON: a year string and a "date" array whose
 * elements are parsed and written by the HistoryItem mapper. It uses the same key loop as the
 * outer mapper. parse returns null for non-objects, parseField fills the two known keys, and the
 * skipChildren call after it discards anything else.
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

public final class LiveProfitEstimateData$HistoryData$$JsonObjectMapper extends JsonMapper<LiveProfitEstimateData.HistoryData> {
  /**
   * Resolved once when the class is initialised; every element of the "date" array goes through it
   * in both directions.
   */
  private static final JsonMapper<LiveProfitEstimateData.HistoryItem> historyItemMapper = LoganSquare.mapperFor(LiveProfitEstimateData.HistoryItem.class);
  
  @Override
  public final LiveProfitEstimateData.HistoryData parse(JsonParser jsonParser) throws IOException {
    LiveProfitEstimateData.HistoryData instance = new LiveProfitEstimateData.HistoryData();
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
  public final void parseField(LiveProfitEstimateData.HistoryData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      // The JSON key is "date" while the field is dates. A non-array value sets the list to null,
      // and elements that are not objects are added as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveProfitEstimateData.HistoryItem> collection = new ArrayList<LiveProfitEstimateData.HistoryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(historyItemMapper.parse(jsonParser));
        }
        instance.dates = collection;
      } else {
        instance.dates = null;
      }
    } else if ("year".equals(fieldName)) {
      // A numeric year is kept as its text, for example 12 becomes "12"; JSON null, objects and
      // arrays give null.
      instance.year = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LiveProfitEstimateData.HistoryData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LiveProfitEstimateData.HistoryItem> lista = object.dates;
    if (lista != null) {
      jsonGenerator.writeFieldName("date");
      jsonGenerator.writeStartArray();
      for (LiveProfitEstimateData.HistoryItem element : lista) {
        // Null elements are skipped. Passing true makes each item write its own braces inside the
        // array.
        if (element != null) {
          historyItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.year != null) {
      jsonGenerator.writeStringField("year", object.year);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
