/*
 * Parses and writes DiscoverPageData.Pojo, which has the string keys "channel_style" and "nextkey"
 * and the nested objects "live_entrance" and "shows". A nested object is handed to its own mapper
 * while the parser sits on its opening brace. That mapper returns with the parser on the matching
 * closing brace, so the outer loop carries on from the next key. serialize writes the four keys in
 * a fixed order and skips null ones.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverPageData$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverPageData.Pojo> {
  private static final JsonMapper<DiscoverLiveEntrance> DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverLiveEntrance.class);
  private static final JsonMapper<DiscoverShows.Pojo> DISCOVERSHOWS_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverShows.Pojo.class);

  @Override
  public DiscoverPageData.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverPageData.Pojo instance = new DiscoverPageData.Pojo();
    // The parser is advanced only when nothing has been read yet, so a call for a nested value
    // does not skip its opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root value that is not an object yields null instead of an empty Pojo.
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
  public void parseField(DiscoverPageData.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_style".equals(fieldName)) {
      instance.channelStyle = jsonParser.getValueAsString((String) null);
    } else if ("live_entrance".equals(fieldName)) {
      // A JSON null here makes the nested parse return null, so liveEntrance is cleared.
      instance.liveEntrance = DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shows".equals(fieldName)) {
      instance.shows = DISCOVERSHOWS_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(DiscoverPageData.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.channelStyle != null) {
      jsonGenerator.writeStringField("channel_style", object.channelStyle);
    }

    if (object.liveEntrance != null) {
      jsonGenerator.writeFieldName("live_entrance");
      DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER.serialize(object.liveEntrance, jsonGenerator, true);
    }

    if (object.shows != null) {
      jsonGenerator.writeFieldName("shows");
      DISCOVERSHOWS_POJO__JSONOBJECTMAPPER.serialize(object.shows, jsonGenerator, true);
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
