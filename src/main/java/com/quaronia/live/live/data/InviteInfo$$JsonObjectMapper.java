/*
 * Converts InviteInfo to and from a JSON object with id, avatar, name and a following flag.
 * parseField accepts the flag under either is_following or follow and hands it to the boolean
 * converter. serialize always writes the flag under is_following. A document read with follow is
 * therefore written back with is_following.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class InviteInfo$$JsonObjectMapper extends JsonMapper<InviteInfo> {
   public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();

   @Override
   public InviteInfo parse(JsonParser jsonParser) throws IOException {
      InviteInfo object = new InviteInfo();
      if(jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }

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
   public void parseField(InviteInfo object, String fieldName, JsonParser jsonParser) throws IOException {
      if("avatar".equals(fieldName)) {
         object.avatar = jsonParser.getValueAsString(null);
      } else if(!"is_following".equals(fieldName) && !"follow".equals(fieldName)) {
         if("id".equals(fieldName)) {
            // id is a long, so values beyond the int range are kept; a non-numeric value gives 0.
            object.id = jsonParser.getValueAsLong();
         } else if("name".equals(fieldName)) {
            object.name = jsonParser.getValueAsString(null);
         }
      } else {
         // If both aliases appear, the later one in the object wins, since each assignment
         // overwrites following.
         object.following = boolConverter.parse(jsonParser).booleanValue();
      }

   }

   @Override
   public void serialize(InviteInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }

      if(object.avatar != null) {
         jsonGenerator.writeStringField("avatar", object.avatar);
      }

      // The true argument asks the converter to write the is_following key along with the value,
      // following LoganSquare's TypeConverter contract.
      boolConverter.serialize(object.following, "is_following", true, jsonGenerator);
      jsonGenerator.writeNumberField("id", object.id);
      if(object.name != null) {
         jsonGenerator.writeStringField("name", object.name);
      }

      if(writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }

   }
}
