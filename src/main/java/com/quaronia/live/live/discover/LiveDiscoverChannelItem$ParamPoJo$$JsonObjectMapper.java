/*
 * Converts LiveDiscoverChannelItem.ParamPoJo, a one-field object such as {"type":"hot"}, to and
 * from JSON. parse reads only type through parseField. Every other field, nested objects and
 * arrays included, is passed over by skipChildren, so {"type":"hot","x":[1]} gives type "hot".
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveDiscoverChannelItem$ParamPoJo$$JsonObjectMapper extends JsonMapper<LiveDiscoverChannelItem.ParamPoJo> {
  @Override
  public LiveDiscoverChannelItem.ParamPoJo parse(JsonParser parser) throws IOException {
    LiveDiscoverChannelItem.ParamPoJo paramPoJo = new LiveDiscoverChannelItem.ParamPoJo();
    if(parser.getCurrentToken() == null) {
      parser.nextToken();
    }

    // A non-object token such as JSON null returns null, not an empty ParamPoJo.
    if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    } else {
      while(parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        parser.nextToken();
        this.parseField(paramPoJo, fieldName, parser);
        parser.skipChildren();
      }

      return paramPoJo;
    }
  }

  @Override
  public void parseField(LiveDiscoverChannelItem.ParamPoJo paramPoJo, String fieldName, JsonParser parser) throws IOException {
    if("type".equals(fieldName)) {
      // The value is kept as raw text, not as a ChannelType.
      paramPoJo.type = parser.getValueAsString(null);
    }

  }

  @Override
  public void serialize(LiveDiscoverChannelItem.ParamPoJo paramPoJo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if(writeStartAndEnd) {
      generator.writeStartObject();
    }

    // A null type is left out, so an empty ParamPoJo serialized with writeStartAndEnd set gives
    // {}.
    if(paramPoJo.type != null) {
      generator.writeStringField("type", paramPoJo.type);
    }

    if(writeStartAndEnd) {
      generator.writeEndObject();
    }

  }
}
