package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for InviteInfo. following goes through BooleanTypeConverter instead of a plain boolean
 * read.
 */
public final class InviteInfo$$JsonObjectMapper extends JsonMapper<InviteInfo> {
   public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();

   @Override
   public InviteInfo parse(JsonParser jsonParser) throws IOException {
      InviteInfo object = new InviteInfo();
      if(jsonParser.l() == null) {
         jsonParser.M();
      }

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
   public void parseField(InviteInfo object, String fieldName, JsonParser jsonParser) throws IOException {
      if("avatar".equals(fieldName)) {
         object.avatar = jsonParser.K(null);
      } else if(!"is_following".equals(fieldName) && !"follow".equals(fieldName)) {
         if("id".equals(fieldName)) {
            object.id = jsonParser.I();
         } else if("name".equals(fieldName)) {
            object.name = jsonParser.K(null);
         }
      } else {
         object.following = boolConverter.parse(jsonParser).booleanValue();
      }

   }

   @Override
   public void serialize(InviteInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.K();
      }

      if(object.avatar != null) {
         jsonGenerator.M("avatar", object.avatar);
      }

      // following is always written, and only under is_following, so a follow key in the input
      // comes back renamed.
      boolConverter.serialize(object.following, "is_following", true, jsonGenerator);
      // id is a primitive long, so an absent input key is written back as 0.
      jsonGenerator.E("id", object.id);
      if(object.name != null) {
         jsonGenerator.M("name", object.name);
      }

      if(writeStartAndEnd) {
         jsonGenerator.g();
      }

   }
}
