package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * No base mapper and no type converters are used here, and unknown keys are ignored.
 */
public final class LegalComment$$JsonObjectMapper extends JsonMapper<LegalComment> {
   @Override
   public LegalComment parse(JsonParser jsonParser) throws IOException {
      LegalComment object = new LegalComment();
      if(jsonParser.l() == null) {
         jsonParser.M();
      }

      // Returns null for anything that is not a JSON object.
      if(jsonParser.l() != JsonToken.START_OBJECT) {
         jsonParser.N();
         return null;
      } else {
         while(jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            this.parseField(object, fieldName, jsonParser);
            jsonParser.N();
         }

         return object;
      }
   }

   @Override
   public void parseField(LegalComment object, String fieldName, JsonParser jsonParser) throws IOException {
      if("content".equals(fieldName)) {
         object.content = jsonParser.K(null);
      } else if("id".equals(fieldName)) {
         object.id = jsonParser.I();
      } else if("need_complete_name".equals(fieldName)) {
         object.needCompleteName = jsonParser.B();
      }

   }

   @Override
   public void serialize(LegalComment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.K();
      }

      if(object.content != null) {
         jsonGenerator.M("content", object.content);
      }

      // id and need_complete_name are always written, so absent input becomes 0 and false.
      jsonGenerator.E("id", object.id);
      jsonGenerator.e("need_complete_name", object.needCompleteName);
      if(writeStartAndEnd) {
         jsonGenerator.g();
      }

   }
}
