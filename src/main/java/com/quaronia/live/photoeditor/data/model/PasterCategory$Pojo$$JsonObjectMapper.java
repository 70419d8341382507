/*
 * Reads and writes the sticker-category payload: an object holding a nested "category" object and
 * two arrays, "packages" and "pasters". Each nested value goes to the mapper LoganSquare returns
 * for its type, fetched once into static fields. parse drives the key loop and parseField picks
 * the delegate by key. serialize mirrors this, writing only keys whose value is non-null and
 * dropping null array entries.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.live.data.enumerable.Sticker;

public final class PasterCategory$Pojo$$JsonObjectMapper extends JsonMapper<PasterCategory.Pojo> {
  /**
   * Fetched once when the class initialises and shared by every parse and serialize call.
   */
  private static final JsonMapper<PasterPackage.Pojo> PASTER_PACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);

  private static final JsonMapper<PasterCategory.Category> CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterCategory.Category.class);

  private static final JsonMapper<Sticker> STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

  @Override
  public PasterCategory.Pojo parse(JsonParser jsonParser) throws IOException {
    PasterCategory.Pojo instance = new PasterCategory.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, for example a top-level array, is skipped whole and gives null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a delegated parse the nested mapper has already reached the value's closing token,
      // so this does nothing there. It only matters for ignored keys whose value is an object or
      // array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterCategory.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // The delegate starts on the value's first token, so a non-object value such as "category":
      // "x" makes it return null.
      instance.category = CATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("packages".equals(fieldName)) {
      // Any non-array value, including JSON null, sets packages to null rather than an empty list.
      // By contrast, "packages": [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PasterPackage.Pojo> lista = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed in place. A non-object element becomes a null entry, e.g. [1,
          // {...}] yields a two-element list whose first item is null.
          lista.add(PASTER_PACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.packages = lista;
      } else {
        instance.packages = null;
      }
    } else if ("pasters".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Sticker> stickers = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          stickers.add(STICKER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pasters = stickers;
      } else {
        instance.pasters = null;
      }
    }
  }

  @Override
  public void serialize(PasterCategory.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.category != null) {
      jsonGenerator.writeFieldName("category");
      CATEGORY__JSONOBJECTMAPPER.serialize(object.category, jsonGenerator, true);
    }
    List<PasterPackage.Pojo> lista = object.packages;
    if (lista != null) {
      jsonGenerator.writeFieldName("packages");
      jsonGenerator.writeStartArray();
      // Null entries are dropped on write, so a list [null, p] is written as a one-element array.
      for (PasterPackage.Pojo pasterPojo : lista) {
        if (pasterPojo != null) {
          PASTER_PACKAGE_POJO__JSONOBJECTMAPPER.serialize(pasterPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Sticker> stickers = object.pasters;
    if (stickers != null) {
      jsonGenerator.writeFieldName("pasters");
      jsonGenerator.writeStartArray();
      for (Sticker sticker : stickers) {
        if (sticker != null) {
          STICKER__JSONOBJECTMAPPER.serialize(sticker, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
