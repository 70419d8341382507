/*
 * Converts PullIpList to and from JSON for LoganSquare. It reads the "iplist" string array itself
 * and hands every other key to the BaseRespData mapper, so inherited response fields are filled
 * and written as well. parse walks one JSON object key by key, calls parseField for each value and
 * then skips whatever nested content that call left unread. serialize writes the list first, then
 * lets the base mapper append its fields inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PullIpList$$JsonObjectMapper extends JsonMapper<PullIpList> {
  /**
   * Looked up once when the class loads, then used for every key this class does not handle and
   * for the inherited part of the output.
   */
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public PullIpList parse(JsonParser jsonParser) throws IOException {
    PullIpList instance = new PullIpList();
    // Advances a parser that has not been started yet, so parse works on a fresh parser and on one
    // already positioned at the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null, a string or an array, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Does nothing when parseField consumed the value up to its closing token. Otherwise it
      // skips an unread object or array so the next nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PullIpList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("iplist".equals(fieldName)) {
      // A JSON null or a scalar under "iplist" sets the list to null instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements become null entries, and a number such as 5 is kept as the text
          // "5".
          String item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.setIpList(collection);
      } else {
        instance.setIpList(null);
      }
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PullIpList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> ipList = object.getIpList();
    if (ipList != null) {
      jsonGenerator.writeFieldName("iplist");
      jsonGenerator.writeStartArray();
      for (String ip : ipList) {
        // Null entries are dropped on write, so a list ["a", null] is written as ["a"].
        if (ip != null) {
          jsonGenerator.writeString(ip);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the base mapper write its fields into this open object rather than start
    // a nested one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
