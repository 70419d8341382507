/*
 * Reads and writes the JSON form of SensitiveWordListData using the LoganSquare streaming API over
 * Jackson tokens. parse walks one object key by key and hands each value to parseField. parseField
 * fills the word list itself and passes every other key to the BaseRespData mapper. serialize
 * mirrors this: it writes the list, then lets the same base mapper write its fields into the same
 * object. Word entries are read and written by the shared WordItem mapper, so both directions
 * agree on the entry layout.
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

public final class SensitiveWordListData$$JsonObjectMapper extends JsonMapper<SensitiveWordListData> {
  /**
   * Looked up once when the class loads and used for every element of the "list" array, both when
   * parsing and when serializing.
   */
  public static final JsonMapper<SensitiveWordListData.WordItem> WORDITEM__JSONOBJECTMAPPER =
          LoganSquare.mapperFor(SensitiveWordListData.WordItem.class);

  public static final JsonMapper<BaseRespData> baseRespMapper =
          LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public SensitiveWordListData parse(JsonParser jsonParser) throws IOException {
    SensitiveWordListData instance = new SensitiveWordListData();
    // A fresh parser has no current token yet, so it is advanced to the first one; when called for
    // a nested value, the parser is already on that value.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.currentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value's last token. For an unhandled key whose
      // value is an object or array, this skips its body so the next nextToken lands on the
      // following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SensitiveWordListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<SensitiveWordListData.WordItem> collection1 = new ArrayList<SensitiveWordListData.WordItem>();
        // Elements that are not objects come back null from the item mapper and are still added:
        // [{"words":"a","id":1}, 5] yields a two-entry list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(WORDITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.wordItems = collection1;
      } else {
        instance.wordItems = null;
      }
    } else {
      baseRespMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SensitiveWordListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SensitiveWordListData.WordItem> lslist = object.wordItems;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (SensitiveWordListData.WordItem lslistItem : lslist) {
        if (lslistItem != null) {
          WORDITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the base mapper from opening a second object, so its fields are written
    // beside "list" inside the braces written above.
    SensitiveWordListData$$JsonObjectMapper.baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
