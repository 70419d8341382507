/*
 * Converts DSPSecondLandUtil.SecondLandData to and from JSON of the form
 * {"ret":...,"data":{"clickid":...,"dstlink":...}}. parse walks the outer object through
 * parseField, which hands the nested "data" value to the Data mapper held in a static field.
 * serialize writes the same shape in reverse, with null fields left out.
 */
package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DSPSecondLandUtil$SecondLandData$$JsonObjectMapper extends JsonMapper<DSPSecondLandUtil.SecondLandData> {
  /**
   * Looked up from LoganSquare once, when this class loads, and reused by every parse and
   * serialize call.
   */
  public static final JsonMapper<DSPSecondLandUtil.Data> COM_NICE_COMMON_ANALYTICS_EXTENSIONS_AD_DSPSECONDLANDUTIL_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DSPSecondLandUtil.Data.class);

  @Override
  public DSPSecondLandUtil.SecondLandData parse(JsonParser jsonParser) throws IOException {
    DSPSecondLandUtil.SecondLandData instance = new DSPSecondLandUtil.SecondLandData();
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
  public void parseField(DSPSecondLandUtil.SecondLandData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A "data" value that is not an object makes the Data mapper skip it and return null, which
      // leaves data null.
      instance.data = COM_NICE_COMMON_ANALYTICS_EXTENSIONS_AD_DSPSECONDLANDUTIL_DATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ret".equals(fieldName)) {
      // The JSON key "ret" fills the Java field named result.
      instance.result = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DSPSecondLandUtil.SecondLandData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true makes the Data mapper write its own braces after the field name.
      COM_NICE_COMMON_ANALYTICS_EXTENSIONS_AD_DSPSECONDLANDUTIL_DATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.result != null) {
      jsonGenerator.writeStringField("ret", object.result);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
