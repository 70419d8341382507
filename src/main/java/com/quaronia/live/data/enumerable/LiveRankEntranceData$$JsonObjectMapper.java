package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LiveRankEntranceData$$JsonObjectMapper extends JsonMapper<LiveRankEntranceData> {
  @Override
  public LiveRankEntranceData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.LiveRankEntranceData instance = new com.quaronia.live.data.enumerable.LiveRankEntranceData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not an object here returns null rather than an empty instance.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveRankEntranceData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than is_show and redirect_url are ignored.
    if ("is_show".equals(fieldName)) {
      instance.isShow = jsonParser.B();
    } else if ("redirect_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LiveRankEntranceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, so an enclosing object can hold
    // them.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // is_show is always written, false included. redirect_url is left out when linkUrl is null, so
    // a null link and a missing key read back the same.
    jsonGenerator.e("is_show", object.isShow);
    if (object.linkUrl != null) {
      jsonGenerator.M("redirect_url", object.linkUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
