/*
 * Converts DealProductAdInfo to and from JSON with a streaming Jackson parser and generator. parse
 * steps through the top-level fields, and parseField fills ad_info as a string map and the three
 * plain strings. For product_info, parseField hands the parser to the shared ProductInfo mapper.
 * serialize writes the same keys back, nesting the map and the product object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DealProductAdInfo$$JsonObjectMapper extends JsonMapper<DealProductAdInfo> {
  /**
   * Looked up from LoganSquare once, when this class loads, and shared by every parse and
   * serialize call for product_info.
   */
  public static final JsonMapper<DealProductAdInfo.ProductInfo> PRODUCT_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DealProductAdInfo.ProductInfo.class);

  @Override
  public DealProductAdInfo parse(JsonParser jsonParser) throws IOException {
    DealProductAdInfo instance = new DealProductAdInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn moves the parser to a field name and then to its value. After parseField, the
    // parser is either on that value or on the end of an object that parseField consumed, and
    // skipChildren skips only a nested object or array that no branch read.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DealProductAdInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // A non-object value, including JSON null, sets adInfo to null instead of an empty map.
      // Inside the object, each scalar value is stored in its string form, so {"k":1} gives k ->
      // "1", and a JSON null value is kept as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.adInfo = map;
      } else {
        instance.adInfo = null;
      }
    } else if ("ad_doc".equals(fieldName)) {
      instance.adDoc = jsonParser.getValueAsString(null);
    } else if ("ad_link".equals(fieldName)) {
      instance.adLink = jsonParser.getValueAsString(null);
    } else if ("ad_photo_url".equals(fieldName)) {
      instance.adPhotoUrl = jsonParser.getValueAsString(null);
    } else if ("product_info".equals(fieldName)) {
      // The nested mapper returns null when product_info is not an object, for example a JSON
      // null.
      instance.productInfo = PRODUCT_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DealProductAdInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lslocaladInfo = object.adInfo;
    if (lslocaladInfo != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();

      // Null map values are written as JSON null, so those entries survive a round trip back
      // through parseField.
      for (Map.Entry<String, String> entry : lslocaladInfo.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }

      jsonGenerator.writeEndObject();
    }
    if (object.adDoc != null) {
      jsonGenerator.writeStringField("ad_doc", object.adDoc);
    }
    if (object.adLink != null) {
      jsonGenerator.writeStringField("ad_link", object.adLink);
    }
    if (object.adPhotoUrl != null) {
      jsonGenerator.writeStringField("ad_photo_url", object.adPhotoUrl);
    }
    if (object.productInfo != null) {
      jsonGenerator.writeFieldName("product_info");
      PRODUCT_INFO__JSONOBJECTMAPPER.serialize(object.productInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
