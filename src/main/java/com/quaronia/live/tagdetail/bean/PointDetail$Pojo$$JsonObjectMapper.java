/*
 * Converts between JSON objects and PointDetail.Pojo for LoganSquare, using Jackson's streaming
 * parser and generator. parse walks one object token by token and hands each field, positioned on
 * its value, to parseField. parseField reads only point_info and gives each array element to the
 * PointInfo.Pojo mapper, and serialize writes the list back through that same mapper. The nested
 * mapper is looked up once into a static field, and every call shares it.
 */
package com.quaronia.live.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PointDetail$Pojo$$JsonObjectMapper
  extends JsonMapper<PointDetail.Pojo>
{
  private static final JsonMapper<PointInfo.Pojo> pointInfoMapper = LoganSquare.mapperFor(PointInfo.Pojo.class);
  
  @Override
  public final PointDetail.Pojo parse(JsonParser jsonParser)
    throws IOException
  {
    PointDetail.Pojo instance = new PointDetail.Pojo();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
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
      // Skips the value of any field that parseField ignored, if that value is an object or array.
      // After a consumed array the current token is END_ARRAY, and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public final void parseField(PointDetail.Pojo instance, String fieldName, JsonParser jsonParser)
    throws IOException
  {
    if ("point_info".equals(fieldName)) {
      // A non-array value, including JSON null, sets pointInfo to null instead of an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList list = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(pointInfoMapper.parse(jsonParser));
        }
        instance.pointInfo = list;
        return;
      }
      instance.pointInfo = null;
    }
  }
  
  @Override
  public final void serialize(PointDetail.Pojo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
    throws IOException
  {
    // writeStartAndEnd is false when the caller is already inside an object and only wants these
    // fields appended.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List pointInfoList = instance.pointInfo;
    // A null list leaves out the point_info key entirely, while an empty list writes [].
    if (pointInfoList != null)
    {
      jsonGenerator.writeFieldName("point_info");
      jsonGenerator.writeStartArray();
      Iterator iterator = pointInfoList.iterator();
      while (iterator.hasNext())
      {
        PointInfo.Pojo item = (PointInfo.Pojo)iterator.next();
        // Null elements are dropped, so the written array can be shorter than the list.
        if (item != null) {
          pointInfoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
