package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the three string fields. Any other key is ignored.
 */
public final class LiveLinkClosed$$JsonObjectMapper extends JsonMapper<LiveLinkClosed> {
   
   @Override
   public LiveLinkClosed parse(JsonParser jsonParser) throws IOException {
      LiveLinkClosed instance = new LiveLinkClosed();
      if (jsonParser.l() == null) {
         jsonParser.M();
      }
      // Non-object input returns null.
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
   public void parseField(LiveLinkClosed instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("link_mic_id".equals(fieldName)) {
         instance.linkMicId = jsonParser.K(null);
      } else if ("reason".equals(fieldName)) {
         instance.reason = jsonParser.K(null);
      } else if ("close_uid".equals(fieldName)) {
         instance.closeUid = jsonParser.K(null);
      }
   }
   
   /**
    * Null fields are omitted from output, so a key absent on input stays absent after a round
    * trip.
    */
   @Override
   public void serialize(LiveLinkClosed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.K();
      }
      if (object.linkMicId != null) {
         jsonGenerator.M("link_mic_id", object.linkMicId);
      }
      if (object.reason != null) {
         jsonGenerator.M("reason", object.reason);
      }
      if (object.closeUid != null) {
         jsonGenerator.M("close_uid", object.closeUid);
      }
      if (writeStartAndEnd) {
         jsonGenerator.g();
      }
   }
}
