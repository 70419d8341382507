/*
 * Reads and writes the nested SpecialGiftInfo object, which holds a title string and a single gift
 * handled by the LiveGiftInfo mapper. parse walks the object's fields through parseField, and
 * serialize writes each field only when it is non-null.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LuckGiftsResult$SpecialGiftInfo$$JsonObjectMapper extends JsonMapper<LuckGiftsResult.SpecialGiftInfo> {
  public static final JsonMapper<LiveGiftInfo> LIVEGIFTINFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);


  @Override
  public LuckGiftsResult.SpecialGiftInfo parse(JsonParser jsonParser) throws IOException {
    LuckGiftsResult.SpecialGiftInfo instance = new LuckGiftsResult.SpecialGiftInfo();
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
      // Keys other than gift and title pass through parseField untouched, and this call steps over
      // any nested value they carry.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LuckGiftsResult.SpecialGiftInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gift".equals(fieldName)) {
      // A gift value that is not an object, for example JSON null, leaves gift null.
      instance.gift = LIVEGIFTINFO_MAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and the text form of other scalars, so a
      // number such as 5 becomes "5".
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LuckGiftsResult.SpecialGiftInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.gift != null) {
      jsonGenerator.writeFieldName("gift");
      LIVEGIFTINFO_MAPPER.serialize(object.gift, jsonGenerator, true);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
