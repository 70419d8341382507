/*
 * Reads and writes StarLevel.Pojo as JSON on a streaming Jackson parser and generator. parse walks
 * one object's fields and hands each value to parseField, which fills the URL, the float star
 * count and the list of level entries. Each list element goes to the StarLevelInfo.Pojo mapper
 * held in the static field. serialize writes the same three keys, with that nested mapper emitting
 * each entry as its own object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class StarLevel$Pojo$$JsonObjectMapper extends JsonMapper<com.quaronia.live.data.enumerable.StarLevel.Pojo> {
  /**
   * Looked up once at class load and shared by parse and serialize for every element of
   * star_level_infos.
   */
  private static final JsonMapper<com.quaronia.live.data.enumerable.StarLevelInfo.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_STARLEVELINFO_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.live.data.enumerable.StarLevelInfo.Pojo.class);

  @Override
  public com.quaronia.live.data.enumerable.StarLevel.Pojo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.StarLevel.Pojo instance = new com.quaronia.live.data.enumerable.StarLevel.Pojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // value, as for an array element, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a number, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value parseField did not consume, such as one under an unknown
      // key, so the loop resumes at the next field name; on scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.live.data.enumerable.StarLevel.Pojo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("ranking_list_url".equals(fieldName)) {
      instance.rankingListUrl = jsonParser.getValueAsString(null);
    } else if ("star_level_infos".equals(fieldName)) {
      // Only a real JSON array builds a list; null or any other token sets the field to null. An
      // element that is not an object is stored as a null entry, because the nested parse returns
      // null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<com.quaronia.live.data.enumerable.StarLevelInfo.Pojo> list = new java.util.ArrayList<com.quaronia.live.data.enumerable.StarLevelInfo.Pojo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          com.quaronia.live.data.enumerable.StarLevelInfo.Pojo item = COM_NICE_LIVE_DATA_ENUMERABLE_STARLEVELINFO_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.starLevelInfoList = list;
      } else {
        instance.starLevelInfoList = null;
      }
    } else if ("stars".equals(fieldName)) {
      // A missing key leaves stars at 0; a present value is read as a double and narrowed to
      // float.
      instance.stars = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(com.quaronia.live.data.enumerable.StarLevel.Pojo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields in an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lanString = object.rankingListUrl;
    // A null URL or list is left out rather than written as JSON null, and parsing then leaves it
    // null, so the round trip keeps it.
    if (lanString != null) {
      jsonGenerator.writeStringField("ranking_list_url", lanString);
    }
    java.util.List<com.quaronia.live.data.enumerable.StarLevelInfo.Pojo> lista = object.starLevelInfoList;
    if (lista != null) {
      jsonGenerator.writeFieldName("star_level_infos");
      jsonGenerator.writeStartArray();
      for (com.quaronia.live.data.enumerable.StarLevelInfo.Pojo starlevelinfo_pojo : lista) {
        // Null entries are dropped, so a list of a, null, b is written as two objects and parses
        // back with size two.
        if (starlevelinfo_pojo != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_STARLEVELINFO_POJO__JSONOBJECTMAPPER.serialize(starlevelinfo_pojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // stars is a primitive, so it is always written, 0.0 included.
    jsonGenerator.writeNumberField("stars", object.stars);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
