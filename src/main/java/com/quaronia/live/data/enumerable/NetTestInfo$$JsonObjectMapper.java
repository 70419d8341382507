/*
 * Converts NetTestInfo to and from JSON with Jackson streaming calls. This mapper handles the
 * "data" array itself and hands every other field, on both read and write, to the BaseResponsePojo
 * mapper. Each array element is read and written by the NetTestItemInfo mapper, so all three
 * mappers share one parser or generator positioned inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class NetTestInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo> {
  private static final JsonMapper<com.quaronia.common.data.jsonpojo.BaseResponsePojo> parentObjectMapper = LoganSquare.mapperFor(com.quaronia.common.data.jsonpojo.BaseResponsePojo.class);
  private static final JsonMapper<NetTestInfo.NetTestItemInfo> COM_NICE_LIVE_DATA_ENUMERABLE_NETTESTINFO_NETTESTITEMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NetTestInfo.NetTestItemInfo.class);

  @Override
  public NetTestInfo parse(JsonParser jsonParser) throws IOException {
    NetTestInfo instance = new NetTestInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes whatever nested value parseField left unread, for example an unknown field
      // holding an object, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NetTestInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NetTestInfo.NetTestItemInfo> collection1 = new ArrayList<NetTestInfo.NetTestItemInfo>();
        // An element that is not an object comes back null from the item mapper and is still
        // added, so [{"url":"a"}, null] gives a list of two with a null second entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NetTestInfo.NetTestItemInfo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_NETTESTINFO_NETTESTITEMINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.data = collection1;
      } else {
        // A non-array value, including JSON null, clears data rather than keeping an earlier list.
        instance.data = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NetTestInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<NetTestInfo.NetTestItemInfo> collection = object.data;
    if (collection != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (NetTestInfo.NetTestItemInfo netTestItemInfoPojo1 : collection) {
        if (netTestItemInfoPojo1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_NETTESTINFO_NETTESTITEMINFO__JSONOBJECTMAPPER.serialize(netTestItemInfoPojo1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the base mapper write its fields into this same object instead of
    // opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
