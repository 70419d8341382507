/*
 * Reads and writes a single letter item with two keys, content and id, using the same object walk
 * as its parent mapper; the selected flag has no key and is never touched.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveLetterContent$LiveLetterItem$$JsonObjectMapper extends JsonMapper<LiveLetterContent.LiveLetterItem> {
   
   @Override
   public LiveLetterContent.LiveLetterItem parse(JsonParser jsonParser) throws IOException {
      LiveLetterContent.LiveLetterItem instance = new LiveLetterContent.LiveLetterItem();
      if (jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }
      // A list element that is not an object, such as null, returns null here and becomes a null
      // entry in the parent list.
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
   public void parseField(LiveLetterContent.LiveLetterItem instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("content".equals(fieldName)) {
         instance.content = jsonParser.getValueAsString(null);
      } else if ("id".equals(fieldName)) {
         // A missing, null or non-numeric id gives 0, so an id of 0 cannot be told apart from an
         // absent one.
         instance.id = jsonParser.getValueAsInt();
      }
   }
   
   @Override
   public void serialize(LiveLetterContent.LiveLetterItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      if (object.content != null) {
         jsonGenerator.writeStringField("content", object.content);
      }
      // id is always written, 0 included, while content is left out when null.
      jsonGenerator.writeNumberField("id", object.id);
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
