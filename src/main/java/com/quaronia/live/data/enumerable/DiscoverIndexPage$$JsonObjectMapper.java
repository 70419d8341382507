/*
 * Reads and writes DiscoverIndexPage JSON: a nested shows object, a paging key, and the fields of
 * BaseRespData. parseField sends shows to the DiscoverShows.Pojo mapper, accepts the key under
 * either nextkey or next, and passes other keys to the parent mapper. serialize writes shows and
 * nextkey before the parent's fields, all inside one object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.discovery.data.DiscoverShows;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverIndexPage$$JsonObjectMapper extends JsonMapper<DiscoverIndexPage> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<DiscoverShows.Pojo> COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERSHOWS_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverShows.Pojo.class);

  @Override
  public DiscoverIndexPage parse(JsonParser jsonParser) throws IOException {
    DiscoverIndexPage instance = new DiscoverIndexPage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null or non-object input gives null instead of an instance.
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
  public void parseField(DiscoverIndexPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shows".equals(fieldName)) {
      // The nested mapper receives the parser already on the value's first token, because parse
      // advanced past the key.
      instance.discoverShowsPojo = COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERSHOWS_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      // Both spellings land in one field; if both appear, the later one wins. JSON null stores
      // null in place of the class's empty-string default, while a missing key leaves "".
      instance.nextkey = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverIndexPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.discoverShowsPojo != null) {
      jsonGenerator.writeFieldName("shows");
      COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERSHOWS_POJO__JSONOBJECTMAPPER.serialize(object.discoverShowsPojo, jsonGenerator, true);
    }
    if (object.nextkey != null) {
      // Always written under nextkey, so input that used next comes back out as nextkey.
      jsonGenerator.writeStringField("nextkey", object.nextkey);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
