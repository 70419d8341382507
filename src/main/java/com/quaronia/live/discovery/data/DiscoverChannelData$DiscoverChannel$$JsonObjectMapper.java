package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class DiscoverChannelData$DiscoverChannel$$JsonObjectMapper extends JsonMapper<DiscoverChannelData.DiscoverChannel> {
  @Override
  public DiscoverChannelData.DiscoverChannel parse(JsonParser jsonParser) throws IOException {
    DiscoverChannelData.DiscoverChannel instance = new DiscoverChannelData.DiscoverChannel();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Returns null instead of an empty channel when this token check fails.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverChannelData.DiscoverChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys matching no branch are ignored.
    if ("api".equals(fieldName)) {
      instance.api = jsonParser.a((String) null);
    } else if ("is_main".equals(fieldName)) {
      instance.isMain = jsonParser.a((String) null);
    } else if ("param".equals(fieldName)) {
      if (jsonParser.d() == JsonToken.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.a() != JsonToken.END_OBJECT) {
          String lkey = jsonParser.g();
          jsonParser.a();
          // An explicit null keeps its key in the map with a null value, so containsKey still
          // reports it.
          if (jsonParser.d() == JsonToken.VALUE_NULL) {
            map1.put(lkey, null);
          } else {
            map1.put(lkey, jsonParser.a((String) null));
          }
        }
        instance.param = map1;
      } else {
        instance.param = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(DiscoverChannelData.DiscoverChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Null strings are omitted, so an absent field and a null field produce the same output.
    if (object.api != null) {
      jsonGenerator.a("api", object.api);
    }
    if (object.isMain != null) {
      jsonGenerator.a("is_main", object.isMain);
    }

    Map<String, String> lmap = object.param;
    if (lmap != null) {
      jsonGenerator.a("param");
      jsonGenerator.c();
      // Entries come out in HashMap iteration order, not the order in which they were read.
      for (Map.Entry<String, String> entry : lmap.entrySet()) {
        jsonGenerator.a((entry.getKey()).toString());
        if (entry.getValue() != null) {
          jsonGenerator.b(entry.getValue());
        }
      }
      jsonGenerator.d();
    }
    if (object.text != null) {
      jsonGenerator.a("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
