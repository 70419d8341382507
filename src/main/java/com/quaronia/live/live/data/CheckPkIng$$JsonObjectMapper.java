/*
 * Converts CheckPkIng objects to and from JSON using Jackson's streaming parser and generator.
 * parse walks the keys of one object and hands each key to parseField. parseField reads pk_begin
 * through the shared boolean converter and turns the list key into MixAnchorItem entries using
 * that type's own mapper. Every other key goes to the BaseRespData mapper. serialize writes the
 * same two keys, then lets the parent mapper add its fields to the same object, so inherited
 * response fields are handled in both directions.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckPkIng$$JsonObjectMapper extends JsonMapper<CheckPkIng> {
  /**
   * Mapper for the superclass. parseField falls back to it for keys it does not handle. serialize
   * calls it with writeStartAndEnd false, so the parent's fields go into this object rather than
   * into a nested one.
   */
  public static final JsonMapper<BaseRespData> parentMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<MixPkStatus.MixAnchorItem> mixAnchorItemMapper = LoganSquare.mapperFor(MixPkStatus.MixAnchorItem.class);

  @Override
  public CheckPkIng parse(JsonParser jsonParser) throws IOException {
    CheckPkIng instance = new CheckPkIng();
    // A fresh parser has no current token yet, so it is advanced once. A parser that already sits
    // on a value, as when this mapper is called for a nested field, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a number, returns null instead of a
    // half-filled instance. If the value is an array, skipChildren consumes it so the caller stays
    // aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips to its end. That happens
      // for an unknown key, or for list given as an object. After a fully consumed value the
      // current token is already an end token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckPkIng instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only a real array builds a list; "list": null or any other shape sets anchorItems to null.
      // Each element goes through the item mapper, which returns null for a JSON null element. So
      // [{...}, null] gives a two-entry list whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MixPkStatus.MixAnchorItem> collection1 = new ArrayList<MixPkStatus.MixAnchorItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(mixAnchorItemMapper.parse(jsonParser));
        }
        instance.anchorItems = collection1;
      } else {
        instance.anchorItems = null;
      }
    } else if ("pk_begin".equals(fieldName)) {
      instance.pkBegin = booleanConverter.parse(jsonParser);
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckPkIng object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MixPkStatus.MixAnchorItem> list = object.anchorItems;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      {
        for (MixPkStatus.MixAnchorItem element : list) {
          // Null entries are dropped here, so the two-entry list from the parse example is written
          // back as a one-element array.
          if (element != null) {
            mixAnchorItemMapper.serialize(element, jsonGenerator, true);
          }
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called for every object, unlike list, which is written only when non-null, because pkBegin
    // is a primitive with no null state.
    booleanConverter.serialize(object.pkBegin, "pk_begin", true, jsonGenerator);
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
