/*
 * Converts LiveDiscoverCardItem.Pojo to and from JSON, mapping activity_id, ad_info, is_advert,
 * pic and url onto its public fields. parse checks for an opening object, then calls parseField
 * once per field with the parser sitting on that field's value. parseField fills the matching
 * field and leaves unknown names alone, and parse then skips their values. serialize writes the
 * same names back and leaves out null fields.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveDiscoverCardItem$Pojo$$JsonObjectMapper extends JsonMapper<LiveDiscoverCardItem.Pojo> {
  @Override
  public LiveDiscoverCardItem.Pojo parse(JsonParser parser) throws IOException {
    LiveDiscoverCardItem.Pojo pojo = new LiveDiscoverCardItem.Pojo();
    if(parser.getCurrentToken() == null) {
      parser.nextToken();
    }

    // A JSON null or any other non-object value gives null instead of an empty Pojo.
    if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      while(parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        parser.nextToken();
        this.parseField(pojo, fieldName, parser);
        parser.skipChildren();
      }

      return pojo;
    }
  }

  @Override
  public void parseField(LiveDiscoverCardItem.Pojo pojo, String fieldName, JsonParser parser) throws IOException {
    if("activity_id".equals(fieldName)) {
      pojo.activityId = parser.getValueAsString(null);
    } else {
      Object value;
      String key;
      if("ad_info".equals(fieldName)) {
        // ad_info becomes a string map: {"k":"v","n":null,"c":3} gives k=v, n=null and c="3". Any
        // non-object value, JSON null included, sets adInfo to null.
        if(parser.getCurrentToken() == JsonToken.START_OBJECT) {
          HashMap map;
          for(map = new HashMap(); parser.nextToken() != JsonToken.END_OBJECT; map.put(key, value)) {
            key = parser.getText();
            parser.nextToken();
            if(parser.getCurrentToken() == JsonToken.VALUE_NULL) {
              value = null;
            } else {
              value = parser.getValueAsString(null);
            }
          }

          pojo.adInfo = map;
          return;
        }

        pojo.adInfo = null;
        return;
      }

      if("is_advert".equals(fieldName)) {
        // A missing or non-numeric is_advert leaves 0, which isAd treats as not an ad.
        pojo.advert = parser.getValueAsInt();
        return;
      }

      if("pic".equals(fieldName)) {
        pojo.pic = parser.getValueAsString(null);
        return;
      }

      if("url".equals(fieldName)) {
        pojo.url = parser.getValueAsString(null);
        return;
      }
    }

  }

  @Override
  public void serialize(LiveDiscoverCardItem.Pojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if(writeStartAndEnd) {
      generator.writeStartObject();
    }

    if(pojo.activityId != null) {
      generator.writeStringField("activity_id", pojo.activityId);
    }

    if(pojo.adInfo != null) {
      generator.writeFieldName("ad_info");
      generator.writeStartObject();
      Iterator iterator = pojo.adInfo.entrySet().iterator();

      while(iterator.hasNext()) {
        Entry entry = (Entry)iterator.next();
        generator.writeFieldName(entry.getKey().toString());
        // Null map values are written as JSON null, which is how parsing reads them back.
        if(entry.getValue() != null) {
          generator.writeString((String)entry.getValue());
        } else {
          generator.writeNull();
        }
      }

      generator.writeEndObject();
    }

    // is_advert is an int, so it is always written, as 0 when it was never set.
    generator.writeNumberField("is_advert", pojo.advert);
    if(pojo.pic != null) {
      generator.writeStringField("pic", pojo.pic);
    }

    if(pojo.url != null) {
      generator.writeStringField("url", pojo.url);
    }

    if(writeStartAndEnd) {
      generator.writeEndObject();
    }

  }
}
