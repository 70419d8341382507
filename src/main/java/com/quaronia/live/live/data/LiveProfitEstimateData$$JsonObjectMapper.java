/*
 * Converts between LiveProfitEstimateData and its JSON object using Jackson's streaming parser and
 * generator. parse checks that the input is an object, then loops over its keys. It hands each
 * value to parseField and skips whatever parseField left unread. parseField stores every value as
 * text and passes each element of the history array to the HistoryData mapper in
 * historyDataMapper. serialize writes the same keys back, leaving out null strings and null list
 * elements.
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

public final class LiveProfitEstimateData$$JsonObjectMapper extends JsonMapper<LiveProfitEstimateData> {
  /**
   * Looked up once when the class is initialised and shared by parse and serialize; every history
   * element goes through it, so the nested layout is defined by the HistoryData mapper alone.
   */
  private static final JsonMapper<LiveProfitEstimateData.HistoryData> historyDataMapper = LoganSquare.mapperFor(LiveProfitEstimateData.HistoryData.class);
  
  @Override
  public final LiveProfitEstimateData parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so it is simply dropped when the input is not
    // an object.
    LiveProfitEstimateData instance = new LiveProfitEstimateData();
    // A fresh parser has no current token yet; when an enclosing mapper calls this, the parser
    // already sits on the value's first token and no advance happens.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null, a string or an array, is skipped whole and yields
    // null, so callers must handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is read, the parser steps onto the value,
    // and parseField consumes it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content that parseField left unread, such as an unknown key whose value is an
      // object; for scalars and a fully read array it does nothing, keeping the loop aligned on
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LiveProfitEstimateData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys match no branch and are left to the skip in parse, and a repeated key
    // overwrites the earlier value. getValueAsString turns numbers and booleans into text, so
    // "all_star_num": 12 is stored as "12", while JSON null, objects and arrays give null.
    if ("all_star_num".equals(fieldName)) {
      instance.allStarNum = jsonParser.getValueAsString((String) null);
    } else if ("base_income_per".equals(fieldName)) {
      instance.baseIncomePer = jsonParser.getValueAsString((String) null);
    } else if ("history".equals(fieldName)) {
      // Only an array fills the list; a null or any other value sets history to null. Elements
      // that are not objects come back from the nested parse as null and are still added, so the
      // list may hold null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveProfitEstimateData.HistoryData> collection = new ArrayList<LiveProfitEstimateData.HistoryData>();
        // The loop stops on END_ARRAY, which the skip in parse then leaves alone.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(historyDataMapper.parse(jsonParser));
        }
        instance.history = collection;
      } else {
        instance.history = null;
      }
    } else if ("income_disclaimer".equals(fieldName)) {
      instance.incomeDisclaimer = jsonParser.getValueAsString((String) null);
    } else if ("star_divide_per".equals(fieldName)) {
      instance.starDividePer = jsonParser.getValueAsString((String) null);
    } else if ("star_task_num".equals(fieldName)) {
      instance.starTaskNum = jsonParser.getValueAsString((String) null);
    } else if ("star_task_obtain".equals(fieldName)) {
      instance.starTaskObtain = jsonParser.getValueAsString((String) null);
    } else if ("star_week_num".equals(fieldName)) {
      instance.starWeekNum = jsonParser.getValueAsString((String) null);
    } else if ("star_week_obtain".equals(fieldName)) {
      instance.starWeekObtain = jsonParser.getValueAsString((String) null);
    } else if ("week_base_income".equals(fieldName)) {
      instance.weekBaseIncome = jsonParser.getValueAsString((String) null);
    } else if ("week_predict".equals(fieldName)) {
      instance.weekPredict = jsonParser.getValueAsString((String) null);
    } else if ("week_renqi".equals(fieldName)) {
      instance.weekRenqi = jsonParser.getValueAsString((String) null);
    } else if ("week_rmb".equals(fieldName)) {
      instance.weekRmb = jsonParser.getValueAsString((String) null);
    } else if ("week_star_income".equals(fieldName)) {
      instance.weekStarIncome = jsonParser.getValueAsString((String) null);
    } else if ("week_star_income_obtain".equals(fieldName)) {
      instance.weekStarIncomeObtain = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LiveProfitEstimateData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object and only the fields are
    // written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null, so a round trip keeps them null.
    if (object.allStarNum != null) {
      jsonGenerator.writeStringField("all_star_num", object.allStarNum);
    }
    if (object.baseIncomePer != null) {
      jsonGenerator.writeStringField("base_income_per", object.baseIncomePer);
    }
    List<LiveProfitEstimateData.HistoryData> lista = object.history;
    // A null list writes no key at all, while an empty list writes "history": [].
    if (lista != null) {
      jsonGenerator.writeFieldName("history");
      jsonGenerator.writeStartArray();
      for (LiveProfitEstimateData.HistoryData element : lista) {
        // Null entries, such as those left by parsing non-object elements, are dropped, so a
        // reparsed list can be shorter than the one serialized.
        if (element != null) {
          historyDataMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.incomeDisclaimer != null) {
      jsonGenerator.writeStringField("income_disclaimer", object.incomeDisclaimer);
    }
    if (object.starDividePer != null) {
      jsonGenerator.writeStringField("star_divide_per", object.starDividePer);
    }
    if (object.starTaskNum != null) {
      jsonGenerator.writeStringField("star_task_num", object.starTaskNum);
    }
    if (object.starTaskObtain != null) {
      jsonGenerator.writeStringField("star_task_obtain", object.starTaskObtain);
    }
    if (object.starWeekNum != null) {
      jsonGenerator.writeStringField("star_week_num", object.starWeekNum);
    }
    if (object.starWeekObtain != null) {
      jsonGenerator.writeStringField("star_week_obtain", object.starWeekObtain);
    }
    if (object.weekBaseIncome != null) {
      jsonGenerator.writeStringField("week_base_income", object.weekBaseIncome);
    }
    if (object.weekPredict != null) {
      jsonGenerator.writeStringField("week_predict", object.weekPredict);
    }
    if (object.weekRenqi != null) {
      jsonGenerator.writeStringField("week_renqi", object.weekRenqi);
    }
    if (object.weekRmb != null) {
      jsonGenerator.writeStringField("week_rmb", object.weekRmb);
    }
    if (object.weekStarIncome != null) {
      jsonGenerator.writeStringField("week_star_income", object.weekStarIncome);
    }
    if (object.weekStarIncomeObtain != null) {
      jsonGenerator.writeStringField("week_star_income_obtain", object.weekStarIncomeObtain);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
