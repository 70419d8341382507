/*
 * Reads and writes the recommended-sticker payload: an object whose "data" array holds
 * RecommendPasterPackage.Pojo entries and whose "version" is a string. The JSON key "data" maps to
 * the Java field items. Array elements go through the mapper LoganSquare returns for
 * RecommendPasterPackage.Pojo, cached in a static field.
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

public final class PastersList$DataPojo$$JsonObjectMapper extends JsonMapper<PastersList.DataPojo> {
  private static final JsonMapper<RecommendPasterPackage.Pojo> RECOMMEND_PASTER_PACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendPasterPackage.Pojo.class);

  @Override
  public PastersList.DataPojo parse(JsonParser jsonParser) throws IOException {
    PastersList.DataPojo instance = new PastersList.DataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, such as a top-level array, gives null, which PastersList.fromPojo in
      // turn maps to a null list.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values that parseField did not read, that is, object or array values under
      // keys other than "data".
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PastersList.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // "data": null or any other non-array value leaves items null, and fromPojo then produces an
      // empty packages list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendPasterPackage.Pojo> lista = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element becomes a null entry. fromPojo passes it to
          // RecommendPasterPackage.fromPojo, which throws on null, and the per-item catch there
          // skips it.
          lista.add(RECOMMEND_PASTER_PACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = lista;
      } else {
        instance.items = null;
      }
    } else if ("version".equals(fieldName)) {
      // A JSON number such as 3 comes back as the text "3", and a JSON null gives null.
      instance.version = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(PastersList.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<RecommendPasterPackage.Pojo> lista = object.items;
    if (lista != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (RecommendPasterPackage.Pojo pasterPojo : lista) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (pasterPojo != null) {
          RECOMMEND_PASTER_PACKAGE_POJO__JSONOBJECTMAPPER.serialize(pasterPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
