/*
 * Converts between JSON objects and PointInfo.Pojo for LoganSquare, using Jackson's streaming API.
 * parse steps through one object and passes each field, positioned on its value, to parseField.
 * parseField matches the name against six known keys and leaves any other value for parse to skip.
 * Elements of shows go through the Show.Pojo mapper held in a static field, both when reading and
 * when writing. serialize writes the same keys back: it always writes the two numbers and leaves
 * out any string or list that is null.
 */
package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PointInfo$Pojo$$JsonObjectMapper
  extends JsonMapper<PointInfo.Pojo>
{
  private static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
  
  @Override
  public final PointInfo.Pojo parse(JsonParser jsonParser)
    throws IOException
  {
    PointInfo.Pojo instance = new PointInfo.Pojo();
    // Advances a fresh parser onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped, and the whole result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content of unknown fields; for a consumed array the parser already sits on
      // END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public final void parseField(PointInfo.Pojo instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("childs".equals(fieldName))
    {
      // Any non-array value, JSON null included, leaves childs null. Elements are read with a null
      // default, so ["a", null] becomes a list holding "a" and null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList childList = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          childList.add(jsonParser.getValueAsString(null));
        }
        instance.childs = childList;
        return;
      }
      instance.childs = null;
      return;
    }
    if ("code".equals(fieldName))
    {
      // getValueAsInt converts numeric strings and gives 0 for values it cannot convert, so "12"
      // and 12 both give 12. A missing key also leaves 0.
      instance.code = jsonParser.getValueAsInt();
      return;
    }
    if ("parent".equals(fieldName))
    {
      // A JSON null or a non-scalar value yields null here.
      instance.parent = jsonParser.getValueAsString(null);
      return;
    }
    if ("points".equals(fieldName))
    {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList pointList = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          pointList.add(jsonParser.getValueAsString(null));
        }
        instance.points = pointList;
        return;
      }
      instance.points = null;
      return;
    }
    if ("show_num".equals(fieldName))
    {
      instance.showNum = jsonParser.getValueAsInt();
      return;
    }
    if ("shows".equals(fieldName))
    {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList showList = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          showList.add(showMapper.parse(jsonParser));
        }
        instance.shows = showList;
        return;
      }
      instance.shows = null;
    }
  }
  
  @Override
  public final void serialize(PointInfo.Pojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List childList = instance.childs;
    if (childList != null)
    {
      jsonGenerator.writeFieldName("childs");
      jsonGenerator.writeStartArray();
      Iterator childIterator = childList.iterator();
      while (childIterator.hasNext())
      {
        String child = (String)childIterator.next();
        // Null entries are skipped, so the list ["a", null] is written as ["a"].
        if (child != null) {
          jsonGenerator.writeString(child);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // code and show_num are written even when 0, so the output always has both keys.
    jsonGenerator.writeNumberField("code", instance.code);
    // parent is left out when null rather than written as JSON null.
    if (instance.parent != null) {
      jsonGenerator.writeStringField("parent", instance.parent);
    }
    List pointList = instance.points;
    if (pointList != null)
    {
      jsonGenerator.writeFieldName("points");
      jsonGenerator.writeStartArray();
      Iterator pointIterator = pointList.iterator();
      while (pointIterator.hasNext())
      {
        String point = (String)pointIterator.next();
        if (point != null) {
          jsonGenerator.writeString(point);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("show_num", instance.showNum);
    List showList = instance.shows;
    if (showList != null)
    {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      Iterator showIterator = showList.iterator();
      while (showIterator.hasNext())
      {
        Show.Pojo show = (Show.Pojo)showIterator.next();
        if (show != null) {
          // Passing true makes the nested mapper write the braces of each show object itself.
          showMapper.serialize(show, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
