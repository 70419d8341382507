package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the one-field MultisInfo. Keys other than channel are ignored.
 */
public final class LiveInviteResultData$MultisInfo$$JsonObjectMapper extends JsonMapper<LiveInviteResultData.MultisInfo> {
   
   @Override
   public LiveInviteResultData.MultisInfo parse(JsonParser jsonParser) throws IOException {
      LiveInviteResultData.MultisInfo instance = new LiveInviteResultData.MultisInfo();
      if (jsonParser.l() == null) {
         jsonParser.M();
      }
      // Non-object input returns null, and the outer mapper stores that null as multisInfo.
      if (jsonParser.l() != JsonToken.START_OBJECT) {
         jsonParser.N();
         return null;
      }
      while (jsonParser.M() != JsonToken.END_OBJECT) {
         String fieldName = jsonParser.g();
         jsonParser.M();
         parseField(instance, fieldName, jsonParser);
         jsonParser.N();
      }
      return instance;
   }
   
   @Override
   public void parseField(LiveInviteResultData.MultisInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("channel".equals(fieldName)) {
         instance.setChannel(jsonParser.K(null));
      }
   }
   
   @Override
   public void serialize(LiveInviteResultData.MultisInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.K();
      }
      // A null channel is omitted, which leaves an empty object when braces are written.
      if (object.getChannel() != null) {
         jsonGenerator.M("channel", object.getChannel());
      }
      if (writeStartAndEnd) {
         jsonGenerator.g();
      }
   }
}
