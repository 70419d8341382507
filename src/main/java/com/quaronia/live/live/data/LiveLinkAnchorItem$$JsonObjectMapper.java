/*
 * Reads and writes LiveLinkAnchorItem, passing the nested user_info object to the shared
 * LiveLinkUser mapper. parse walks one object and parseField sets the matching field, so any
 * missing key keeps the default set in the model, such as ableClick true and the preset button
 * title. serialize always writes ableClick and writes every other field only when it is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveLinkAnchorItem$$JsonObjectMapper extends JsonMapper<LiveLinkAnchorItem> {
   public static final JsonMapper<LiveLinkUser> liveLinkUserMapper = LoganSquare.mapperFor(LiveLinkUser.class);
   
   @Override
   public LiveLinkAnchorItem parse(JsonParser jsonParser) throws IOException {
      LiveLinkAnchorItem instance = new LiveLinkAnchorItem();
      if (jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }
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
   public void parseField(LiveLinkAnchorItem instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("able_click".equals(fieldName)) {
         // An absent able_click keeps the model's true, but an explicit JSON null is coerced to
         // false, and a number such as 0 or 1 is read as false or true.
         instance.ableClick = jsonParser.getValueAsBoolean();
      } else if ("button_title".equals(fieldName)) {
         // A JSON null here replaces the default title with null, whereas a missing key keeps the
         // default.
         instance.buttonTitle = jsonParser.getValueAsString(null);
      } else if ("invitee_lid".equals(fieldName)) {
         instance.inviteeLid = jsonParser.getValueAsString(null);
      } else if ("invitee_uid".equals(fieldName)) {
         instance.inviteeUid = jsonParser.getValueAsString(null);
      } else if ("content".equals(fieldName)) {
         instance.content = jsonParser.getValueAsString(null);
      } else if ("user_info".equals(fieldName)) {
         // A user_info that is not an object, such as null, stores null.
         instance.userInfo = liveLinkUserMapper.parse(jsonParser);
      }
   }
   
   @Override
   public void serialize(LiveLinkAnchorItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      jsonGenerator.writeBooleanField("able_click", object.ableClick);
      if (object.buttonTitle != null) {
         jsonGenerator.writeStringField("button_title", object.buttonTitle);
      }
      if (object.inviteeLid != null) {
         jsonGenerator.writeStringField("invitee_lid", object.inviteeLid);
      }
      if (object.inviteeUid != null) {
         jsonGenerator.writeStringField("invitee_uid", object.inviteeUid);
      }
      if (object.content != null) {
         jsonGenerator.writeStringField("content", object.content);
      }
      // The user_info key has to be written first; the nested call, passed true, adds the braces.
      if (object.userInfo != null) {
         jsonGenerator.writeFieldName("user_info");
         liveLinkUserMapper.serialize(object.userInfo, jsonGenerator, true);
      }
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
