/*
 * Maps PrizeListItem, a LiveGiftInfo subclass, to and from JSON. parseField reads rotary_info as a
 * list of RotaryInfoItem and virality as an int, and hands every other key to the LiveGiftInfo
 * mapper, which fills the inherited fields on the same instance. serialize writes the two own
 * fields and then the LiveGiftInfo fields into the same object.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PrizeListItem$$JsonObjectMapper extends JsonMapper<PrizeListItem> {
  public static final JsonMapper<RotaryInfoItem> ROTARYINFOITEM_MAPPER = LoganSquare.mapperFor(RotaryInfoItem.class);

  public static final JsonMapper<LiveGiftInfo> LIVEGIFTINFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);


  @Override
  public PrizeListItem parse(JsonParser jsonParser) throws IOException {
    PrizeListItem instance = new PrizeListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input such as JSON null yields null, which the PrizeListData list loop then
      // adds as a null entry.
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
  public void parseField(PrizeListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rotary_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RotaryInfoItem> list = new ArrayList<RotaryInfoItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RotaryInfoItem value = ROTARYINFOITEM_MAPPER.parse(jsonParser);
          // Null elements are kept in the list and skipped on output.
          list.add(value);
        }
        instance.setRotaryInfo(list);
      } else {
        instance.setRotaryInfo(null);
      }
    } else if ("virality".equals(fieldName)) {
      instance.setVirality(jsonParser.getValueAsInt());
    } else {
      // Passing the subclass instance works because PrizeListItem extends LiveGiftInfo; nested
      // values under keys neither mapper handles are left for skipChildren in parse.
      LIVEGIFTINFO_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PrizeListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<RotaryInfoItem> lista = object.getRotaryInfo();
    if (lista != null) {
      jsonGenerator.writeFieldName("rotary_info");
      jsonGenerator.writeStartArray();

      for (RotaryInfoItem aList : lista) {
        if (aList != null) {
          ROTARYINFOITEM_MAPPER.serialize(aList, jsonGenerator, true);
        }

      }

      jsonGenerator.writeEndArray();
    }

    // virality is a primitive and always written, as 0 when it was absent on input.
    jsonGenerator.writeNumberField("virality", object.getVirality());

    // Inherited fields are written with writeStartAndEnd false so they share this object's braces.
    LIVEGIFTINFO_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
