/*
 * Reads and writes the JSON form of BrandAccountRecommendDetailsInfo for LoganSquare. parse walks
 * the object key by key and hands each value to parseField, which fills nextKey from "nextkey" and
 * builds showPojoList from the "shows" array through the shared Show.Pojo mapper. serialize writes
 * the same two keys back and leaves out any that are null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BrandAccountRecommendDetailsInfo$$JsonObjectMapper extends JsonMapper<BrandAccountRecommendDetailsInfo> {
  private static final JsonMapper<Show.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public BrandAccountRecommendDetailsInfo parse(JsonParser jsonParser) throws IOException {
    BrandAccountRecommendDetailsInfo instance = new BrandAccountRecommendDetailsInfo();
    // A fresh parser has no current token yet, so this steps onto the first one. When called for a
    // nested value, the parser already sits on it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and gives null instead
    // of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, so if such a value is an object or array this jumps past
      // its end. After a known key the parser is already on a scalar or closing token, and this
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandAccountRecommendDetailsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        // Each element goes through the Show.Pojo mapper. A null element comes back as null and is
        // still added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.showPojoList = collection1;
      } else {
        // A "shows" value that is not an array, such as null, clears the list rather than leaving
        // it as it was.
        instance.showPojoList = null;
      }
    }
  }

  @Override
  public void serialize(BrandAccountRecommendDetailsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<Show.Pojo> lslist = object.showPojoList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo lslistItem : lslist) {
        if (lslistItem != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
