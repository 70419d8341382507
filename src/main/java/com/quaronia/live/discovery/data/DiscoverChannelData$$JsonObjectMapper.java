/*
 * Reads and writes DiscoverChannelData as a JSON object with the keys "channel" and "common",
 * using the Jackson streaming parser and generator. parse walks the object one key at a time and
 * hands each value to parseField. parseField fills the public fields directly and passes each
 * channel element and the common object to their own mappers. serialize writes the same two keys
 * back and leaves out any that are null.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverChannelData$$JsonObjectMapper extends JsonMapper<DiscoverChannelData> {
  /**
   * Both nested mappers are looked up once through LoganSquare when this class loads, and every
   * call shares them.
   */
  private static final JsonMapper<DiscoverChannelData.Common> COMMON__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverChannelData.Common.class);
  private static final JsonMapper<DiscoverChannelData.DiscoverChannel> DISCOVERCHANNEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverChannelData.DiscoverChannel.class);

  @Override
  public DiscoverChannelData parse(JsonParser jsonParser) throws IOException {
    DiscoverChannelData instance = new DiscoverChannelData();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on this
    // value, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a string, gives null. For an array,
    // skipChildren moves past it so the caller stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips the rest of any object or array value that parseField did not consume, such as
      // one under an unknown key. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverChannelData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DiscoverChannelData.DiscoverChannel> collection1 = new ArrayList<DiscoverChannelData.DiscoverChannel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverChannelData.DiscoverChannel value1 = DISCOVERCHANNEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.channels = collection1;
      } else {
        instance.channels = null;
      }
    } else if ("common".equals(fieldName)) {
      instance.common = COMMON__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverChannelData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<DiscoverChannelData.DiscoverChannel> lklist = object.channels;
    if (lklist != null) {
      jsonGenerator.writeFieldName("channel");
      jsonGenerator.writeStartArray();
      for (DiscoverChannelData.DiscoverChannel lkvalue: lklist) {
        if (lkvalue != null) {
          DISCOVERCHANNEL__JSONOBJECTMAPPER.serialize(lkvalue, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      COMMON__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
