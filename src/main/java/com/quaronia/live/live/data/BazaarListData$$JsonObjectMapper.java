/*
 * Maps BazaarListData to JSON through its getters and setters. parse reads one object and hands
 * each key to parseField, which fills list and nextkey and passes any other key to the
 * BaseRespData mapper. serialize writes the non-null list and nextkey, then the base fields into
 * the same object. List entries go through the ShopItemData mapper.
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

public final class BazaarListData$$JsonObjectMapper extends JsonMapper<BazaarListData> {
  public static final JsonMapper<ShopItemData> SHOPITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopItemData.class);
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public BazaarListData parse(JsonParser jsonParser) throws IOException {
    BazaarListData instance = new BazaarListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null; skipChildren steps over an array or object so the parser is
    // left past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BazaarListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A list value that is not an array, such as JSON null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopItemData> collection1 = new ArrayList<ShopItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the ShopItemData mapper returns, null included, is added as it is.
          ShopItemData value1 = SHOPITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setList(collection1);
      } else {
        instance.setList(null);
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.setNextkey(jsonParser.getValueAsString(null));
    } else  {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BazaarListData object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ShopItemData> list1 = object.getList();
    if (list1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ShopItemData element1 : list1) {
        // Null entries are left out of the written array.
        if (element1 != null) {
          SHOPITEMDATA__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null nextkey omits the key rather than writing JSON null.
    if (object.getNextkey() != null) {
      jsonGenerator.writeStringField("nextkey", object.getNextkey());
    }
    // false keeps the base fields inside the object opened above.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
