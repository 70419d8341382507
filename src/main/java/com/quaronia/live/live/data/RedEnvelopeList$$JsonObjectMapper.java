/*
 * Converts RedEnvelopeList to and from JSON: a "list" array of entries, each passed to the
 * RedEnvelopeInfo mapper, plus title and sub_title strings. parse follows the shared object loop,
 * and parseField walks the array itself, element by element.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedEnvelopeList$$JsonObjectMapper extends JsonMapper<RedEnvelopeList> {
  public static final JsonMapper<RedEnvelopeInfo> infoMapper = LoganSquare.mapperFor(RedEnvelopeInfo.class);

  @Override
  public RedEnvelopeList parse(JsonParser jsonParser) throws IOException {
    RedEnvelopeList instance = new RedEnvelopeList();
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
  public void parseField(RedEnvelopeList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // If "list" is not an array, for example null or an object, the field becomes null. The
      // caller's skipChildren then steps over an object value.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.list = null;
        return;
      }
      List<RedEnvelopeInfo> list = new ArrayList<RedEnvelopeInfo>();
      // Each nextToken lands on the first token of an element. A non-object element parses to null
      // and is still added, so [{"id":1}, 5] gives two entries, the second one null.
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        RedEnvelopeInfo item = infoMapper.parse(jsonParser);
        list.add(item);
      }
      instance.list = list;
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RedEnvelopeList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<RedEnvelopeInfo> list = object.list;
    // A null list is left out, while an empty list is written as [].
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (RedEnvelopeInfo element : list) {
        // Null entries are dropped on write, so a list parsed with nulls comes out shorter.
        if (element != null) {
          infoMapper.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
