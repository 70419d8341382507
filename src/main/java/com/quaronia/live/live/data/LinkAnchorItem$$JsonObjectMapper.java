/*
 * Converts LinkAnchorItem to and from a JSON object with lid, live_url, mute, play_url and
 * user_info. parseField reads the strings directly, sends mute through the boolean converter and
 * user_info through the shared User.Pojo mapper, and ignores other keys. serialize writes the same
 * keys, leaving out null strings and a null user; mute is always passed to the converter. uiType
 * has no JSON binding and is never read or written here.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LinkAnchorItem$$JsonObjectMapper extends JsonMapper<LinkAnchorItem> {
   public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();
   public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

   @Override
   public LinkAnchorItem parse(JsonParser jsonParser) throws IOException {
      LinkAnchorItem object = new LinkAnchorItem();
      if(jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }

      // A JSON null or non-object value is skipped and returns null.
      if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      } else {
         while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(object, fieldName, jsonParser);
            // Skips nested values under keys that parseField does not handle.
            jsonParser.skipChildren();
         }

         return object;
      }
   }

   @Override
   public void parseField(LinkAnchorItem object, String fieldName, JsonParser jsonParser) throws IOException {
      if("lid".equals(fieldName)) {
         object.lid = jsonParser.getValueAsString(null);
      } else if("live_url".equals(fieldName)) {
         object.liveUrl = jsonParser.getValueAsString(null);
      } else if("mute".equals(fieldName)) {
         // How non-boolean values such as 0 or "1" are read is left to BooleanTypeConverter.
         object.mute = boolConverter.parse(jsonParser).booleanValue();
      } else if("play_url".equals(fieldName)) {
         object.playUrl = jsonParser.getValueAsString(null);
      } else if("user_info".equals(fieldName)) {
         // The User.Pojo mapper reads the nested object and leaves the parser on its closing
         // token, so the skipChildren in parse has nothing left to skip.
         object.userInfo = userPojoMapper.parse(jsonParser);
      }

   }

   @Override
   public void serialize(LinkAnchorItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }

      if(object.lid != null) {
         jsonGenerator.writeStringField("lid", object.lid);
      }

      if(object.liveUrl != null) {
         jsonGenerator.writeStringField("live_url", object.liveUrl);
      }

      // The true argument has the converter write the mute key as well as its value.
      boolConverter.serialize(object.mute, "mute", true, jsonGenerator);
      if(object.playUrl != null) {
         jsonGenerator.writeStringField("play_url", object.playUrl);
      }

      if(object.userInfo != null) {
         jsonGenerator.writeFieldName("user_info");
         userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
      }

      if(writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }

   }
}
