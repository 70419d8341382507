/*
 * Reads and writes LiveHotScore, a one-field object, with the same streaming pattern as the other
 * mappers here: parse walks the object and passes each value to parseField, and serialize writes
 * the single number.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveHotScore$$JsonObjectMapper extends JsonMapper<LiveHotScore> {
   
   @Override
   public LiveHotScore parse(JsonParser jsonParser) throws IOException {
      LiveHotScore instance = new LiveHotScore();
      if (jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }
      // A value that is not an object, such as JSON null, gives null rather than a LiveHotScore
      // with a score of 0.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
         String fieldName = jsonParser.getCurrentName();
         jsonParser.nextToken();
         parseField(instance, fieldName, jsonParser);
         // Lets an unknown key whose value is an object or array be skipped as a whole.
         jsonParser.skipChildren();
      }
      return instance;
   }
   
   @Override
   public void parseField(LiveHotScore instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("live_hot_score".equals(fieldName)) {
         // A missing key leaves the default of 0, and a null or non-numeric value is also coerced
         // to 0.
         instance.liveHotScore = jsonParser.getValueAsLong();
      }
   }
   
   @Override
   public void serialize(LiveHotScore object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      jsonGenerator.writeNumberField("live_hot_score", object.liveHotScore);
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
