/*
 * Converts RedEnvelopeOpenedData to and from JSON through its getters and setters.
 * "red_packet_lists" is handled as one nested object by the RedPacketInfo mapper, not as an array.
 * The message field is neither read nor written.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedEnvelopeOpenedData$$JsonObjectMapper extends JsonMapper<RedEnvelopeOpenedData> {
  public static final JsonMapper<RedPacketInfo> redPacketInfoMapper = LoganSquare.mapperFor(RedPacketInfo.class);

  @Override
  public RedEnvelopeOpenedData parse(JsonParser jsonParser) throws IOException {
    RedEnvelopeOpenedData instance = new RedEnvelopeOpenedData();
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
  public void parseField(RedEnvelopeOpenedData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.setAmount(jsonParser.getValueAsInt());
    } else if ("red_packet_lists".equals(fieldName)) {
      // Called with the parser on the first token of the value, so the nested mapper handles the
      // whole value.
      instance.setRedPacketLists(redPacketInfoMapper.parse(jsonParser));
    }
  }

  @Override
  public void serialize(RedEnvelopeOpenedData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // amount is always written, as 0 when unset, while the nested info is written only when
    // non-null.
    jsonGenerator.writeNumberField("amount", object.getAmount());
    if (object.getRedPacketLists() != null) {
      jsonGenerator.writeFieldName("red_packet_lists");
      redPacketInfoMapper.serialize(object.getRedPacketLists(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
