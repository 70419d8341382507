/*
 * Converts JSON objects to and from LinkBtnAdInfo.Pojo with Jackson streaming tokens. parse walks
 * each field of one object and hands the value token to parseField, which fills the matching Pojo
 * field and ignores other keys. serialize writes the same four keys, and writeStartAndEnd decides
 * whether it also opens and closes the enclosing object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LinkBtnAdInfo$Pojo$$JsonObjectMapper extends JsonMapper<LinkBtnAdInfo.Pojo> {
  @Override
  public final LinkBtnAdInfo.Pojo parse(JsonParser parser) throws IOException {
    LinkBtnAdInfo.Pojo instance = new LinkBtnAdInfo.Pojo();
    // A fresh parser has no current token yet, so it is advanced once before the START_OBJECT
    // check.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // For a non-object value, skipChildren consumes a whole array, or does nothing for a scalar,
    // and the caller gets null rather than a Pojo.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      // Moves from the FIELD_NAME token to the value token, so parseField always sees the value.
      parser.nextToken();

      parseField(instance, fieldName, parser);

      // An unknown key whose value is an object or array is skipped whole here. After a scalar, or
      // after ad_info (which leaves the parser on its END_OBJECT), this call does nothing.
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(LinkBtnAdInfo.Pojo instance, String fieldName, JsonParser parser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
          // Each loop step begins on a FIELD_NAME token inside ad_info, so getText yields the key.
          String key = parser.getText();
          parser.nextToken();
          if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            // Numbers and booleans are stored as text, for example 5 becomes "5".
            map.put(key, parser.getValueAsString((String) null));
          }
        }
        instance.adInfo = map;
      } else {
        // Any non-object value, including JSON null, leaves adInfo null.
        instance.adInfo = null;
      }
    } else if ("is_advert".equals(fieldName)) {
      // A missing or non-numeric is_advert leaves the int at its default of 0.
      instance.isAdvert = parser.getValueAsInt();
    } else if ("text".equals(fieldName)) {
      instance.text = parser.getValueAsString((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = parser.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(LinkBtnAdInfo.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> adInfoMap = object.adInfo;
    // A null map omits ad_info entirely, while an empty map writes {}.
    if (adInfoMap != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : adInfoMap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // is_advert is a primitive, so it is always written. Null text and url are omitted, so they
    // parse back as null.
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
