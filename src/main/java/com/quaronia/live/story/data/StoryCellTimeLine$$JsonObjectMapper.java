/*
 * Maps StoryCellTimeLine to and from JSON by combining its own timeline array with the fields of
 * BaseNextKeyListPojo. parseField handles timeline itself and passes every other key to the base
 * class mapper, which fills the inherited fields on the same instance. serialize writes timeline
 * first and then has the base mapper add its fields inside the same object.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StoryCellTimeLine$$JsonObjectMapper extends JsonMapper<StoryCellTimeLine> {
  private static final JsonMapper<StoryCellTimeLine.StoryCellItemEntity> itemEntityMapper = LoganSquare.mapperFor(StoryCellTimeLine.StoryCellItemEntity.class);
  private static final JsonMapper<BaseNextKeyListPojo> baseListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  @Override
  public StoryCellTimeLine parse(JsonParser jsonParser) throws IOException  {
    StoryCellTimeLine instance = new StoryCellTimeLine();

    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    // Non-object input, including JSON null, yields null rather than an empty timeline.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();    jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);    jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StoryCellTimeLine instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timeline".equals(fieldName)) {
      // A non-array value such as null sets timeline to null. Elements are parsed by the entity
      // mapper, so a null element is stored as a null entry; [{"story":{}}, null] gives two
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StoryCellTimeLine.StoryCellItemEntity> list = new ArrayList<StoryCellTimeLine.StoryCellItemEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StoryCellTimeLine.StoryCellItemEntity _item;
          _item = itemEntityMapper.parse(jsonParser);
          list.add( _item);
        }
        instance.timeline = list;
      } else {
        instance.timeline = null;
      }
    } else {
      baseListMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StoryCellTimeLine _object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<StoryCellTimeLine.StoryCellItemEntity> lstimeline = _object.timeline;
    if (lstimeline != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();

      // Null entries are skipped when writing, so the example above comes back as a one-element
      // array.
      for (StoryCellTimeLine.StoryCellItemEntity finstorycellTimeLineStoryCellItemEntity1 : lstimeline) {
        if (finstorycellTimeLineStoryCellItemEntity1 != null) {
          itemEntityMapper.serialize(finstorycellTimeLineStoryCellItemEntity1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // false stops the base mapper from opening or closing an object, so its fields join the one
    // opened above.
    baseListMapper.serialize(_object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
