/*
 * Converts between JSON objects with "nextkey" and "timeline" keys and VideoListDetail.Pojo using
 * Jackson streaming. parse walks the object's fields and hands each one to parseField, which
 * stores the string and builds the timeline list by passing each array element to the Show.Pojo
 * mapper. serialize writes the same two keys back and leaves out any key whose value is null.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class VideoListDetail$Pojo$$JsonObjectMapper extends JsonMapper<VideoListDetail.Pojo> {
  /**
   * Mapper for timeline elements, looked up once and shared by parse and serialize.
   */
  private static final JsonMapper<Show.Pojo> SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public VideoListDetail.Pojo parse(JsonParser jsonParser) throws IOException {
    VideoListDetail.Pojo instance = new VideoListDetail.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this skips the value of an unknown key that is an object or array, so
      // the next loop step lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoListDetail.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString((String) null);
    } else if ("timeline".equals(fieldName)) {
      // A JSON null or any other non-array value sets timeline to null rather than to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Show.Pojo> list = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo item;
          // The element mapper returns null for an element that is not an object, and that null is
          // still added to the list.
          item = SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.timeline = list;
      } else {
        instance.timeline = null;
      }
    }
  }

  @Override
  public void serialize(VideoListDetail.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }

    List<Show.Pojo> lslide = object.timeline;
    if (lslide != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();

      // Null elements are dropped, so a list of [a, null] is written as a one-element array.
      for (Show.Pojo slide : lslide) {
        if (slide != null) {
          SHOW_POJO__JSONOBJECTMAPPER.serialize(slide, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
