package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps the single live_hot_score field. A missing key leaves liveHotScore at 0.
 */
public final class LiveHotScore$$JsonObjectMapper extends JsonMapper<LiveHotScore> {
   
   @Override
   public LiveHotScore parse(JsonParser jsonParser) throws IOException {
      LiveHotScore instance = new LiveHotScore();
      if (jsonParser.l() == null) {
         jsonParser.M();
      }
      // Non-object input returns null, not an instance with a zero score.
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
   public void parseField(LiveHotScore instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("live_hot_score".equals(fieldName)) {
         instance.liveHotScore = jsonParser.I();
      }
   }
   
   @Override
   public void serialize(LiveHotScore object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.K();
      }
      // Always written, even when the score is 0.
      jsonGenerator.E("live_hot_score", object.liveHotScore);
      if (writeStartAndEnd) {
         jsonGenerator.g();
      }
   }
}
