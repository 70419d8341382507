/*
 * Maps CancellationFailureInfo to JSON. "is_passed" goes through a BooleanTypeConverter instance,
 * and "claim_list" is an array whose elements are read and written by the CancellationFailureItem
 * mapper. parse runs a key-by-key loop that hands each value to parseField and skips anything it
 * did not consume. serialize always writes "is_passed" and writes "claim_list" only when the list
 * is not null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancellationFailureInfo$$JsonObjectMapper extends JsonMapper<CancellationFailureInfo> {
  private static final JsonMapper<CancellationFailureItem> COM_NICE_LIVE_DATA_ENUMERABLE_CANCELLATIONFAILUREITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CancellationFailureItem.class);
  /**
   * One converter instance, shared by parsing and serializing and by every call.
   */
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  @Override
  public CancellationFailureInfo parse(JsonParser jsonParser) throws IOException {
    CancellationFailureInfo instance = new CancellationFailureInfo();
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
  public void parseField(CancellationFailureInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_passed".equals(fieldName)) {
      // The converter returns a Boolean object, which is unboxed here into the primitive field.
      instance.isPassed = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("claim_list".equals(fieldName)) {
      // The parser is on the value's first token, and only an array builds a list, so
      // "claim_list": null sets resultList to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CancellationFailureItem> collection1 = new ArrayList<CancellationFailureItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each item parse leaves the parser on that item's closing brace, so the next nextToken
          // reaches the following item or END_ARRAY. A null element is added as null.
          CancellationFailureItem item1 = COM_NICE_LIVE_DATA_ENUMERABLE_CANCELLATIONFAILUREITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.resultList = collection1;
      } else {
        instance.resultList = null;
      }
    }
  }

  @Override
  public void serialize(CancellationFailureInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // isPassed is a primitive with no null case, so it is written every time, as false when it was
    // never set.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isPassed, "is_passed", true, jsonGenerator);
    List<CancellationFailureItem> lslist = object.resultList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("claim_list");
      jsonGenerator.writeStartArray();
      for (CancellationFailureItem lslistItem : lslist) {
        // Null entries are left out, so a list of three with one null comes out as a two-element
        // array.
        if (lslistItem != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_CANCELLATIONFAILUREITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
