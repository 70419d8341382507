/*
 * Maps FocaIconData to JSON. The lucky_card key holds a nested object that the FocaIconInfo mapper
 * parses and writes. All other keys go to the BaseRespData mapper, so the parent's fields share
 * the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FocaIconData$$JsonObjectMapper extends JsonMapper<FocaIconData> {
  public static final JsonMapper<BaseRespData> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<FocaIconInfo> FOCAICONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FocaIconInfo.class);

  @Override
  public FocaIconData parse(JsonParser jsonParser) throws IOException {
    FocaIconData instance = new FocaIconData();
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
  public void parseField(FocaIconData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lucky_card".equals(fieldName)) {
      // The nested mapper returns null when lucky_card is not an object, for example a JSON null,
      // and that clears the field.
      instance.setLuckyCard(FOCAICONINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FocaIconData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getLuckyCard() != null) {
      // The field name is written here, and the nested mapper is told to write its own braces,
      // producing "lucky_card":{...}.
      jsonGenerator.writeFieldName("lucky_card");
      FOCAICONINFO__JSONOBJECTMAPPER.serialize(object.getLuckyCard(), jsonGenerator, true);
    }
    // false keeps the parent mapper from opening a second object, so its keys follow lucky_card
    // inside this one.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
