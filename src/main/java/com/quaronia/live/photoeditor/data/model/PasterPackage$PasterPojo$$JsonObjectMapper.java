/*
 * Reads and writes the one-package response with the Jackson streaming parser. parse walks the
 * object's fields and hands each to parseField, which acts only on "data" and passes it to the
 * PasterPackage.Pojo mapper; serialize writes "data" back through that same mapper. An input that
 * is not an object yields null, and fields with other names are skipped.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Maps PasterPackage.PasterPojo: the package under "data".
 */
public final class PasterPackage$PasterPojo$$JsonObjectMapper extends JsonMapper<PasterPackage.PasterPojo> {
  /**
   * Held in a static field, so it is looked up once, when this class is initialised, and parse and
   * serialize share it.
   */
  private static final JsonMapper<PasterPackage.Pojo> PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);

  @Override
  public PasterPackage.PasterPojo parse(JsonParser jsonParser) throws IOException {
    PasterPackage.PasterPojo instance = new PasterPackage.PasterPojo();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the START_OBJECT check.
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
      // Steps over any object or array that parseField left unread, such as an unknown field's
      // value; after a nested parse the parser sits on an end token, and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterPackage.PasterPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PasterPackage.PasterPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data writes no field at all, so parsing the output leaves data null again.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
