/*
 * Reads and writes DiscoverShows.Pojo as a JSON object with a "title" and a "content" array of
 * shows. Each array element is parsed by the Show.Pojo mapper while the parser is on it, and the
 * finished list then replaces content. serialize does the reverse: it writes content only when it
 * is non-null and skips null elements.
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

public final class DiscoverShows$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverShows.Pojo> {
  /**
   * Looked up once when the class loads and shared by every element of every content array.
   */
  private static final JsonMapper<Show.Pojo> POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public DiscoverShows.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverShows.Pojo instance = new DiscoverShows.Pojo();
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
  public void parseField(DiscoverShows.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // A content value that is not an array, such as null or an object, sets content to null.
      // skipChildren in parse then moves past any object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        // For example, [{...}, null, {...}] gives a three-entry list whose middle entry is null,
        // because the element mapper returns null for a non-object. serialize would write back
        // only two entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo value1 = POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.content = collection1;
      } else {
        instance.content = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(DiscoverShows.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Show.Pojo> lklist = object.content;
    if (lklist != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (Show.Pojo lkvalue: lklist) {
        if (lkvalue != null) {
          POJO__JSONOBJECTMAPPER.serialize(lkvalue, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
