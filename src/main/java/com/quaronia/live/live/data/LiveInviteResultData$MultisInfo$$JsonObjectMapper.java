/*
 * Reads and writes the nested MultisInfo object, whose only key is channel. The
 * LiveInviteResultData mapper calls it for the multis_info value, and because it steps onto the
 * first token itself, it can also be called at the start of input.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveInviteResultData$MultisInfo$$JsonObjectMapper extends JsonMapper<LiveInviteResultData.MultisInfo> {
   
   @Override
   public LiveInviteResultData.MultisInfo parse(JsonParser jsonParser) throws IOException {
      LiveInviteResultData.MultisInfo instance = new LiveInviteResultData.MultisInfo();
      if (jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }
      // Returning null here lets the outer mapper store null when multis_info is JSON null or a
      // scalar.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      }
      // The loop stops on this object's END_OBJECT and leaves the parser there, so the outer
      // mapper's skipChildren that follows does nothing.
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
         String fieldName = jsonParser.getCurrentName();
         jsonParser.nextToken();
         parseField(instance, fieldName, jsonParser);
         jsonParser.skipChildren();
      }
      return instance;
   }
   
   @Override
   public void parseField(LiveInviteResultData.MultisInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("channel".equals(fieldName)) {
         // JSON null keeps channel null, and a number is stored as its text.
         instance.setChannel(jsonParser.getValueAsString(null));
      }
   }
   
   @Override
   public void serialize(LiveInviteResultData.MultisInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      if (object.getChannel() != null) {
         jsonGenerator.writeStringField("channel", object.getChannel());
      }
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
