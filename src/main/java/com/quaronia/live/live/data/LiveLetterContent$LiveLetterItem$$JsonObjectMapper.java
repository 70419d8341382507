package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps content and id only. selected is never touched, so a parsed item has selected false.
 */
public final class LiveLetterContent$LiveLetterItem$$JsonObjectMapper extends JsonMapper<LiveLetterContent.LiveLetterItem> {
   
   @Override
   public LiveLetterContent.LiveLetterItem parse(JsonParser jsonParser) throws IOException {
      LiveLetterContent.LiveLetterItem instance = new LiveLetterContent.LiveLetterItem();
      if (jsonParser.l() == null) {
         jsonParser.M();
      }
      // Non-object input returns null, and the list mapper adds that null as an entry.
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
   public void parseField(LiveLetterContent.LiveLetterItem instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("content".equals(fieldName)) {
         instance.content = jsonParser.K(null);
      } else if ("id".equals(fieldName)) {
         instance.id = jsonParser.G();
      }
   }
   
   /**
    * id is always written, 0 included. content is written only when non-null.
    */
   @Override
   public void serialize(LiveLetterContent.LiveLetterItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.K();
      }
      if (object.content != null) {
         jsonGenerator.M("content", object.content);
      }
      jsonGenerator.C("id", object.id);
      if (writeStartAndEnd) {
         jsonGenerator.g();
      }
   }
}
