/*
 * Maps PasterShows to and from JSON. This mapper handles the "nextkey" string and the "shows"
 * array of Show.Pojo itself and passes all other fields to the BaseRespData mapper. On write it
 * emits nextkey, then shows, then the base fields, all inside one object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PasterShows$$JsonObjectMapper extends JsonMapper<PasterShows> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<Show.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public PasterShows parse(JsonParser jsonParser) throws IOException {
    PasterShows instance = new PasterShows();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread by parseField, so each loop turn starts on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterShows instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      // A JSON null gives a null nextkey, and numbers come back as their text.
      instance.nextkey = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.shows = collection1;
      } else {
        // A non-array value, such as null, sets shows to null instead of an empty list.
        instance.shows = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(PasterShows object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextkey != null) {
      // Omitted when null, so an instance parsed without nextkey writes no such key.
      jsonGenerator.writeStringField("nextkey", object.nextkey);
    }
    java.util.List<Show.Pojo> collection = object.shows;
    if (collection != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo pojo1 : collection) {
        // Null entries in shows are skipped on write, so the written array can be shorter than the
        // list.
        if (pojo1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(pojo1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the base fields in the current object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
