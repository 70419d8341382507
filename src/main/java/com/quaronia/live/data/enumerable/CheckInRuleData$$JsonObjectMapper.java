/*
 * Converts CheckInRuleData to and from JSON. parse walks one object, sends rule_img_url and title
 * through the StringWithLan mapper, and sends every other key to the BaseRespData mapper.
 * serialize writes each of the two fields only when it is set, then the inherited fields into the
 * same object. It opens and closes that object only when writeStartAndEnd is true.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInRuleData$$JsonObjectMapper extends JsonMapper<CheckInRuleData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public CheckInRuleData parse(JsonParser jsonParser) throws IOException {
    CheckInRuleData instance = new CheckInRuleData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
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
  public void parseField(CheckInRuleData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rule_img_url".equals(fieldName)) {
      // The image address is parsed as a StringWithLan value, like title, and not as a plain
      // string.
      instance.imgUrl = stringWithLanMapper.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = stringWithLanMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckInRuleData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeFieldName("rule_img_url");
      stringWithLanMapper.serialize(object.imgUrl, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      stringWithLanMapper.serialize(object.title, jsonGenerator, true);
    }
    // Passing false keeps the inherited keys inside the object this method opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
