/*
 * Maps AnchorVer to JSON. parse reads one object, and parseField sets multi and pk from their
 * keys, forwarding every other key to the BaseRespData mapper so inherited fields land on the same
 * instance. serialize writes multi and pk when non-null, then appends the base fields inside the
 * same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AnchorVer$$JsonObjectMapper extends JsonMapper<AnchorVer> {
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public AnchorVer parse(JsonParser jsonParser) throws IOException {
    AnchorVer instance = new AnchorVer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything that is not a JSON object, skipping over an array or object so the
    // parser stays aligned.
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
  public void parseField(AnchorVer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("multi".equals(fieldName)) {
      // A numeric value is taken as its text, so "multi": 1 gives "1"; JSON null gives null.
      instance.multi = jsonParser.getValueAsString(null);
    } else if ("pk".equals(fieldName)) {
      instance.pk = jsonParser.getValueAsString(null);
    } else  {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AnchorVer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String string = object.multi;
    if (string != null) {
      jsonGenerator.writeStringField("multi", string);
    }
    String string1 = object.pk;
    if (string1 != null) {
      jsonGenerator.writeStringField("pk", string1);
    }
    // Passing false appends the base fields to the object opened above instead of nesting a new
    // one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
