/*
 * Maps CompanyListData, a BaseRespData response carrying a list of CompanyItem, to and from JSON.
 * parseField builds the list itself from "list" and hands every other key to the BaseRespData
 * mapper. serialize writes the list first and then lets that mapper add its fields into the same
 * object. Both static mappers are looked up once from LoganSquare and shared by every call.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class CompanyListData$$JsonObjectMapper extends JsonMapper<CompanyListData> {

  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<CompanyItem> companyItemMapper = LoganSquare.mapperFor(CompanyItem.class);

  @Override
  public CompanyListData parse(JsonParser jsonParser) throws IOException {
    CompanyListData instance = new CompanyListData();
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
  public void parseField(CompanyListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only an array fills the list; a JSON null or any other value sets it to null, and for an
      // object the skipChildren in parse then steps over it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CompanyItem> collection1 = new ArrayList<CompanyItem>();
        // Each nextToken lands on the start of an element, and companyItemMapper.parse consumes
        // that element, so the loop meets END_ARRAY after the last one; for example, [{...},{...}]
        // gives two items.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(companyItemMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CompanyListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CompanyItem> lst = object.list;
    if (lst != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null entries, such as those parse adds for non-object elements, are left out of the array.
      for (CompanyItem companyItem : lst) {
        if (companyItem != null) {
          companyItemMapper.serialize(companyItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false stops the base mapper from opening a second object, so its fields join this
    // one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
