/*
 * Maps a privacy list response. The data array is kept in privacies, and every other key goes to
 * the BaseResponsePojo mapper. The LivePrivacy mapper parses each array element, and serialize
 * writes the list back before the base mapper adds its own fields to the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePrivacyResponsePojo$$JsonObjectMapper extends JsonMapper<LivePrivacyResponsePojo> {
  public static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  public static final JsonMapper<LivePrivacy> livePrivacyMapper = LoganSquare.mapperFor(LivePrivacy.class);

  @Override
  public LivePrivacyResponsePojo parse(JsonParser jsonParser) throws IOException {
    LivePrivacyResponsePojo instance = new LivePrivacyResponsePojo();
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
  public void parseField(LivePrivacyResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only a real array is read. data: null, a number or an object leaves privacies null rather
      // than an empty list, and serialize then leaves the key out; parse skips an object value
      // afterwards.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LivePrivacy> collection208 = new ArrayList<LivePrivacy>();
        // nextToken moves onto each element. The element mapper consumes objects up to their
        // closing brace, so the next call reaches the following element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LivePrivacy item208 = livePrivacyMapper.parse(jsonParser);
          // Non-object elements parse to null and are still added, so [{"value":1},null] yields a
          // two-item list whose second entry is null.
          collection208.add(item208);
        }
        // An empty array [] gives an empty list, which differs from the null left when data is
        // missing or is not an array.
        instance.privacies = collection208;
      } else {
        instance.privacies = null;
      }
    } else {
      baseResponsePojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePrivacyResponsePojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LivePrivacy> lst = object.privacies;
    if (lst != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (LivePrivacy livePrivacy : lst) {
        // Null entries are skipped, so the two-item list above serializes as a one-item array.
        if (livePrivacy != null) {
          livePrivacyMapper.serialize(livePrivacy, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false writes the base fields into this object without extra braces.
    LivePrivacyResponsePojo$$JsonObjectMapper.baseResponsePojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
