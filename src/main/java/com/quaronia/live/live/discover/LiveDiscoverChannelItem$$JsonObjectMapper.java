/*
 * Converts LiveDiscoverChannelItem to and from JSON. parse steps through the object and passes
 * each field to parseField, which sets api, param_serializable, param, text or type and ignores
 * other names; parse then skips whatever value was left unread. type goes through one shared
 * ChannelTypeConverter in both directions, so enum values are read and written as text. serialize
 * writes the non-null string and map fields, and it writes type with no null check.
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

public final class LiveDiscoverChannelItem$$JsonObjectMapper extends JsonMapper<LiveDiscoverChannelItem> {
  /**
   * One converter instance serves every parse and serialize call; the converter class has no
   * fields, so sharing it carries no per-item state.
   */
  public static final LiveDiscoverChannelItem.ChannelTypeConverter typeConverter = new LiveDiscoverChannelItem.ChannelTypeConverter();

  @Override
  public LiveDiscoverChannelItem parse(JsonParser parser) throws IOException {
    LiveDiscoverChannelItem item = new LiveDiscoverChannelItem();
    if(parser.getCurrentToken() == null) {
      parser.nextToken();
    }

    if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      while(parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        parser.nextToken();
        this.parseField(item, fieldName, parser);
        parser.skipChildren();
      }

      return item;
    }
  }

  @Override
  public void parseField(LiveDiscoverChannelItem item, String fieldName, JsonParser parser) throws IOException {
    if("api".equals(fieldName)) {
      item.api = parser.getValueAsString(null);
    } else {
      Object value;
      String key;
      if("param_serializable".equals(fieldName)) {
        // The text is stored as it is. Unlike the three-argument constructor, nothing derives type
        // from it here.
        item.paramSerializable = parser.getValueAsString(null);
      } else if("param".equals(fieldName)) {
        // param becomes a string map: {"type":"hot","n":null} gives type=hot and n=null. Any
        // non-object value, JSON null included, sets param to null.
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

          item.param = map;
          return;
        }

        item.param = null;
        return;
      } else {
        if("text".equals(fieldName)) {
          item.text = parser.getValueAsString(null);
          return;
        }

        if("type".equals(fieldName)) {
          // The converter reads the value as text and maps it with ChannelType.fromString: "hot"
          // gives HOT, while null, "live" or unknown text gives NONE.
          item.type = typeConverter.parse(parser);
          return;
        }
      }
    }

  }

  @Override
  public void serialize(LiveDiscoverChannelItem item, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if(writeStartAndEnd) {
      generator.writeStartObject();
    }

    if(item.api != null) {
      generator.writeStringField("api", item.api);
    }

    if(item.paramSerializable != null) {
      generator.writeStringField("param_serializable", item.paramSerializable);
    }

    if(item.param != null) {
      generator.writeFieldName("param");
      generator.writeStartObject();
      Iterator iterator = item.param.entrySet().iterator();

      while(iterator.hasNext()) {
        Entry entry = (Entry)iterator.next();
        generator.writeFieldName(entry.getKey().toString());
        if(entry.getValue() != null) {
          generator.writeString((String)entry.getValue());
        } else {
          generator.writeNull();
        }
      }

      generator.writeEndObject();
    }

    if(item.text != null) {
      generator.writeStringField("text", item.text);
    }

    // Unlike the other fields there is no null check here. The converter's convertToString turns a
    // null type into "live" and any other type into its value text.
    typeConverter.serialize(item.type, "type", true, generator);
    if(writeStartAndEnd) {
      generator.writeEndObject();
    }

  }
}
