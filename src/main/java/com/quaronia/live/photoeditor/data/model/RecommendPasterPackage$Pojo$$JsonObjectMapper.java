/*
 * Maps one recommended entry, shaped {"data": {...}, "show_type": "...", "type": "..."}, to
 * RecommendPasterPackage.Pojo and back. "data" goes to the PasterPackage.Pojo mapper. "show_type"
 * goes through a RecommendTypeConverter held here, while "type" uses whatever converter
 * LoganSquare has registered for RecommendType, fetched lazily. parse loops over keys and
 * parseField dispatches on them; serialize writes the same three keys.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendPasterPackage$Pojo$$JsonObjectMapper extends JsonMapper<RecommendPasterPackage.Pojo> {
  /**
   * Null until getRecommendTypeConverter first runs, and read only through that method.
   */
  private static TypeConverter<RecommendPasterPackage.RecommendType> recommendTypeConverter;

  /**
   * Built directly from the converter class named on the showType field, so parsing "show_type"
   * never depends on LoganSquare's converter registry.
   */
  protected static final RecommendPasterPackage.RecommendTypeConverter SHOW_TYPE_TYPE_CONVERTER = new RecommendPasterPackage.RecommendTypeConverter();

  private static final JsonMapper<PasterPackage.Pojo> PASTER_PACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);

  @Override
  public RecommendPasterPackage.Pojo parse(JsonParser jsonParser) throws IOException {
    RecommendPasterPackage.Pojo instance = new RecommendPasterPackage.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null; RecommendPasterPackage.fromPojo throws on that null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values under keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendPasterPackage.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.packageData = PASTER_PACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show_type".equals(fieldName)) {
      // The converter reads the value as a string, so an unknown string such as "banner" becomes
      // STICKER_PACK.
      instance.showType = SHOW_TYPE_TYPE_CONVERTER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = getRecommendTypeConverter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(RecommendPasterPackage.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.packageData != null) {
      jsonGenerator.writeFieldName("data");
      PASTER_PACKAGE_POJO__JSONOBJECTMAPPER.serialize(object.packageData, jsonGenerator, true);
    }
    // Unlike data and type, show_type is handed on even when null. convertToString then yields
    // null for it.
    SHOW_TYPE_TYPE_CONVERTER.serialize(object.showType, "show_type", true, jsonGenerator);
    if (object.type != null) {
      getRecommendTypeConverter().serialize(object.type, "type", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  // Looks up the registered converter for RecommendType on first use.
  private static final TypeConverter<RecommendPasterPackage.RecommendType> getRecommendTypeConverter() {
    if (recommendTypeConverter == null) {
      recommendTypeConverter = LoganSquare.typeConverterFor(RecommendPasterPackage.RecommendType.class);
    }
    return recommendTypeConverter;
  }
}
