/*
 * Maps one page of treasure records to and from JSON. The "data" array becomes the items list, and
 * the next-page key is read from "nextkey" or "next_key". Every other key is passed to the
 * BaseRespData mapper, which fills the inherited response fields on the same instance. serialize
 * writes items, then nextkey, then the base fields, all inside one object.
 */
package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkTreasureRecordData$$JsonObjectMapper extends JsonMapper<PkTreasureRecordData> {
  /**
   * Both mappers are looked up once, when the class loads, and are shared by every parse and
   * serialize call.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<PkTreasureRecordItem> itemMapper = LoganSquare.mapperFor(PkTreasureRecordItem.class);

  @Override
  public PkTreasureRecordData parse(JsonParser jsonParser) throws IOException {
    PkTreasureRecordData instance = new PkTreasureRecordData();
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
  public void parseField(PkTreasureRecordData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Any value for "data" that is not an array, JSON null included, sets items to null rather
      // than leaving an earlier list in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PkTreasureRecordItem> collection1 = new ArrayList<PkTreasureRecordItem>();
        // Each element is parsed with the parser on that element's first token, and whatever the
        // item mapper returns is added, null included.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PkTreasureRecordItem mappedObject1 = itemMapper.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("nextkey".equals(fieldName) || "next_key".equals(fieldName)) {
      // Both spellings write the same field; if both appear in the input, the later one wins.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else {
      // Keys not handled here, including unknown ones, are left to the base mapper's parseField.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PkTreasureRecordData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PkTreasureRecordItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (PkTreasureRecordItem lsElement : lslist) {
        // Null entries are dropped, so a list holding nulls is written as a shorter array.
        if (lsElement != null) {
          itemMapper.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      // Output always uses the "nextkey" spelling, whichever spelling was read.
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    // Passing false makes the base mapper write its fields into this object, which is already
    // open, rather than into a nested one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
