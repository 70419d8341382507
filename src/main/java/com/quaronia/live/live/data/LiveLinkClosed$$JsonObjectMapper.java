/*
 * Reads and writes LiveLinkClosed, a flat object with three string keys. parse walks the object
 * and parseField copies link_mic_id, reason and close_uid when they are present. serialize writes
 * each of them only when it is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveLinkClosed$$JsonObjectMapper extends JsonMapper<LiveLinkClosed> {
   
   @Override
   public LiveLinkClosed parse(JsonParser jsonParser) throws IOException {
      LiveLinkClosed instance = new LiveLinkClosed();
      if (jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }
      // JSON null or any other non-object value gives null rather than an empty LiveLinkClosed.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
         String fieldName = jsonParser.getCurrentName();
         jsonParser.nextToken();
         parseField(instance, fieldName, jsonParser);
         // Skips unknown keys that hold objects or arrays, so the loop stays on key names.
         jsonParser.skipChildren();
      }
      return instance;
   }
   
   @Override
   public void parseField(LiveLinkClosed instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("link_mic_id".equals(fieldName)) {
         // Values are coerced to text: an id sent as the number 15 is stored as "15", and JSON
         // null stays null.
         instance.linkMicId = jsonParser.getValueAsString(null);
      } else if ("reason".equals(fieldName)) {
         instance.reason = jsonParser.getValueAsString(null);
      } else if ("close_uid".equals(fieldName)) {
         instance.closeUid = jsonParser.getValueAsString(null);
      }
   }
   
   @Override
   public void serialize(LiveLinkClosed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      // A null field is left out, so an object with only reason set writes a single key.
      if (object.linkMicId != null) {
         jsonGenerator.writeStringField("link_mic_id", object.linkMicId);
      }
      if (object.reason != null) {
         jsonGenerator.writeStringField("reason", object.reason);
      }
      if (object.closeUid != null) {
         jsonGenerator.writeStringField("close_uid", object.closeUid);
      }
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
