/*
 * Converts the launcher config Pojo to and from JSON with a streaming Jackson parser and
 * generator. parse checks that the input starts an object, then walks it key by key, handing each
 * value to parseField, which matches the key and stores the converted value; keys it does not
 * match are ignored. The nested ad_extra object goes to the AdExtraInfo mapper, and ad_info is
 * read into a string map. serialize writes the same keys back, leaving out null strings, maps and
 * objects but always writing every numeric field.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LauncherConfig$Pojo$$JsonObjectMapper extends JsonMapper<LauncherConfig.Pojo> {
  /**
   * Looked up once when the class loads, then reused by both parse and serialize for the ad_extra
   * object.
   */
  private static final JsonMapper<AdExtraInfo> COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdExtraInfo.class);

  @Override
  public LauncherConfig.Pojo parse(JsonParser jsonParser) throws IOException {
    LauncherConfig.Pojo instance = new LauncherConfig.Pojo();
    // A fresh parser has no current token, so advancing once puts it on the first token; this lets
    // the method work whether or not the caller has already stepped in.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole so the
    // parser stays in step for the caller, and null is returned instead of the empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, which is where parseField expects the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips to its end so the next loop
      // step lands on a key. That happens for an unknown key, or for a known string key given an
      // object. For scalars and for structures that were fully read, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LauncherConfig.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_extra".equals(fieldName)) {
      instance.adExtraInfo = COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ad_info".equals(fieldName)) {
      // Only an object yields a map. Any other value, including JSON null, sets adInfo to null. A
      // key repeated inside the object keeps its last value.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // JSON null is stored as a null entry rather than dropped, so serialize can write it
          // back as null. Other scalars become text, so 5 becomes "5".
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
    } else if ("brand_pic".equals(fieldName)) {
      instance.brandPic = jsonParser.getValueAsString(null);
    } else if ("brand_stay".equals(fieldName)) {
      instance.brandStay = jsonParser.getValueAsInt();
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("resource".equals(fieldName)) {
      instance.gifPic = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("min_interval".equals(fieldName)) {
      instance.minInterval = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("show".equals(fieldName)) {
      // A missing show key leaves the Pojo default of 1. However, "show": null or a non-numeric
      // string sets 0, because getValueAsInt falls back to 0.
      instance.show = jsonParser.getValueAsInt();
    } else if ("show_logo_pic".equals(fieldName)) {
      instance.showLogo = jsonParser.getValueAsString(null);
    } else if ("max_show_count".equals(fieldName)) {
      instance.showTimes = jsonParser.getValueAsInt();
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("stay".equals(fieldName)) {
      instance.stay = jsonParser.getValueAsInt();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LauncherConfig.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are emitted, so a caller that opened the
    // enclosing object itself can add them to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.adExtraInfo != null) {
      jsonGenerator.writeFieldName("ad_extra");
      // Passing true makes the nested mapper write its own braces, so ad_extra gets a complete
      // object value.
      COM_NICE_LIVE_DATA_ENUMERABLE_ADEXTRAINFO__JSONOBJECTMAPPER.serialize(object.adExtraInfo, jsonGenerator, true);
    }

    Map<String, String> adInfo = object.adInfo;
    if (adInfo != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : adInfo.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // Null values are written as JSON null, so such an entry survives a serialize and parse
        // round trip.
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.brandPic != null) {
      jsonGenerator.writeStringField("brand_pic", object.brandPic);
    }
    // Primitive fields are written unconditionally. A default Pojo still produces brand_stay 0,
    // end_time 0, min_interval 0, show 1 and so on, and only null reference fields are skipped.
    jsonGenerator.writeNumberField("brand_stay", object.brandStay);
    jsonGenerator.writeNumberField("end_time", object.endTime);
    if (object.gifPic != null) {
      jsonGenerator.writeStringField("resource", object.gifPic);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("min_interval", object.minInterval);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    jsonGenerator.writeNumberField("show", object.show);
    if (object.showLogo != null) {
      jsonGenerator.writeStringField("show_logo_pic", object.showLogo);
    }
    jsonGenerator.writeNumberField("max_show_count", object.showTimes);
    jsonGenerator.writeNumberField("start_time", object.startTime);
    jsonGenerator.writeNumberField("stay", object.stay);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
