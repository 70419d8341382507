/*
 * Maps LiveProfitEstimateData.HistoryItem to and from a flat JSON object of three strings. parse
 * walks the object's keys and lets parseField store start_date, end_date and money, while
 * serialize writes only the non-null ones. The flag field of HistoryItem is never read or written
 * here, so it stays false after parsing and never appears in the output.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveProfitEstimateData$HistoryItem$$JsonObjectMapper extends JsonMapper<LiveProfitEstimateData.HistoryItem> {
  @Override
  public final LiveProfitEstimateData.HistoryItem parse(JsonParser jsonParser) throws IOException {
    LiveProfitEstimateData.HistoryItem instance = new LiveProfitEstimateData.HistoryItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element inside a "date" array returns null here, and the HistoryData mapper
    // adds that null to its list unchanged.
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
  public final void parseField(LiveProfitEstimateData.HistoryItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("end_date".equals(fieldName)) {
      // money is kept as text: "money": 8.5 becomes "8.5", and a JSON null leaves it null.
      instance.endDate = jsonParser.getValueAsString((String) null);
    } else if ("money".equals(fieldName)) {
      instance.money = jsonParser.getValueAsString((String) null);
    } else if ("start_date".equals(fieldName)) {
      instance.startDate = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LiveProfitEstimateData.HistoryItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The HistoryData mapper passes true, so each item is written as a complete object of its own.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.endDate != null) {
      jsonGenerator.writeStringField("end_date", object.endDate);
    }
    if (object.money != null) {
      jsonGenerator.writeStringField("money", object.money);
    }
    if (object.startDate != null) {
      jsonGenerator.writeStringField("start_date", object.startDate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
