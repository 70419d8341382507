package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class DiscoverPageData$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverPageData.Pojo> {
  private static final JsonMapper<DiscoverLiveEntrance> DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverLiveEntrance.class);
  private static final JsonMapper<DiscoverShows.Pojo> DISCOVERSHOWS_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverShows.Pojo.class);

  @Override
  public DiscoverPageData.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverPageData.Pojo instance = new DiscoverPageData.Pojo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Returns null instead of an empty Pojo when this token check fails.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Keys that parseField does not match are ignored.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverPageData.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_style".equals(fieldName)) {
      instance.channelStyle = jsonParser.a((String) null);
    } else if ("live_entrance".equals(fieldName)) {
      // The nested mappers can return null, so liveEntrance and shows may be null even when their
      // keys are present.
      instance.liveEntrance = DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shows".equals(fieldName)) {
      instance.shows = DISCOVERSHOWS_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(DiscoverPageData.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Null fields are skipped, so a missing key and a null value serialize the same way.
    if (object.channelStyle != null) {
      jsonGenerator.a("channel_style", object.channelStyle);
    }

    if (object.liveEntrance != null) {
      jsonGenerator.a("live_entrance");
      DISCOVERLIVEENTRANCE__JSONOBJECTMAPPER.serialize(object.liveEntrance, jsonGenerator, true);
    }

    if (object.shows != null) {
      jsonGenerator.a("shows");
      DISCOVERSHOWS_POJO__JSONOBJECTMAPPER.serialize(object.shows, jsonGenerator, true);
    }
    if (object.nextKey != null) {
      jsonGenerator.a("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
