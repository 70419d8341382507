/*
 * Reads and writes IncomeConfig as JSON with the Jackson streaming parser and generator. parse
 * walks the object one field at a time and hands each name to parseField, which sets the five
 * fields declared on IncomeConfig and passes any other name to the BaseRespData mapper, so
 * inherited fields are filled as well. serialize writes the own fields first and then appends the
 * inherited ones inside the same object.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class IncomeConfig$$JsonObjectMapper extends JsonMapper<IncomeConfig> {
  /**
   * Mapper for the parent type, looked up once and shared by parseField and serialize.
   */
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public IncomeConfig parse(JsonParser jsonParser) throws IOException {
    IncomeConfig instance = new IncomeConfig();
    // When parsing starts at the head of the stream there is no current token yet, so one step
    // moves onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a string, yields null instead of an
    // instance; skipChildren steps over it if it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advance to the value so parseField reads it as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past any nested object or array that parseField left unread, so the next nextToken
      // lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IncomeConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("from_title".equals(fieldName)) {
      instance.setFromTitle(jsonParser.getValueAsString(null));
    } else if ("match_text".equals(fieldName)) {
      instance.setMatchText(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number.
      instance.setType(jsonParser.getValueAsInt());
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    } else {
      baseRespMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(IncomeConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getFromTitle() != null) {
      jsonGenerator.writeStringField("from_title", object.getFromTitle());
    }

    if (object.getMatchText() != null) {
      jsonGenerator.writeStringField("match_text", object.getMatchText());
    }

    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }

    // type is a primitive, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("type", object.getType());

    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    // Passing false keeps the parent mapper from opening a second object, so its fields land
    // inside this one.
    baseRespMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
