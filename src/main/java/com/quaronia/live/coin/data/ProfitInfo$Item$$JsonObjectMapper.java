/*
 * Converts ProfitInfo.Item, a titled entry with a subtitle, a red-dot flag and a click URL, to and
 * from a JSON object. parse steps through each field name, lets parseField set the matching string
 * field, skips the nested content of any other key, and returns null when the value is not an
 * object. serialize writes each field only when it is not null.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfitInfo$Item$$JsonObjectMapper extends JsonMapper<ProfitInfo.Item> {
  @Override
  public ProfitInfo.Item parse(JsonParser jsonParser) throws IOException {
    ProfitInfo.Item instance = new ProfitInfo.Item();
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
  public void parseField(ProfitInfo.Item instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("show_red_dot".equals(fieldName)) {
      // The red-dot flag is kept as text: getValueAsString turns a JSON boolean or number into its
      // string form, so true becomes "true", and gives null for an object or array.
      instance.showRedDot = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfitInfo.Item object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null, so after a round trip an explicit
    // null becomes an absent key.
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }

    if (object.showRedDot != null) {
      jsonGenerator.writeStringField("show_red_dot", object.showRedDot);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
