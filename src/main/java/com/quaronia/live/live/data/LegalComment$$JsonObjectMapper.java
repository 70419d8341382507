/*
 * Converts LegalComment to and from a JSON object with content, id and need_complete_name. parse
 * steps field by field through parseField, which ignores any other key. serialize writes the three
 * fields back and leaves out only a null content.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LegalComment$$JsonObjectMapper extends JsonMapper<LegalComment> {
   @Override
   public LegalComment parse(JsonParser jsonParser) throws IOException {
      LegalComment object = new LegalComment();
      if(jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }

      // A JSON null or non-object value is skipped and returns null instead of an empty comment.
      if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      } else {
         while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
         }

         return object;
      }
   }

   @Override
   public void parseField(LegalComment object, String fieldName, JsonParser jsonParser) throws IOException {
      if("content".equals(fieldName)) {
         object.content = jsonParser.getValueAsString(null);
      } else if("id".equals(fieldName)) {
         object.id = jsonParser.getValueAsLong();
      } else if("need_complete_name".equals(fieldName)) {
         // getValueAsBoolean gives true for JSON true, the text "true" or a nonzero integer; null,
         // 0 and anything else give false.
         object.needCompleteName = jsonParser.getValueAsBoolean();
      }

   }

   @Override
   public void serialize(LegalComment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }

      if(object.content != null) {
         jsonGenerator.writeStringField("content", object.content);
      }

      jsonGenerator.writeNumberField("id", object.id);
      // id and the flag are primitives, so they are always written, 0 and false included.
      jsonGenerator.writeBooleanField("need_complete_name", object.needCompleteName);
      if(writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }

   }
}
