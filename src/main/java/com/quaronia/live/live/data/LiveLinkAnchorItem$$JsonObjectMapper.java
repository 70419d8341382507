package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps LiveLinkAnchorItem. user_info is handled by the LiveLinkUser mapper, which is resolved once
 * at class load.
 */
public final class LiveLinkAnchorItem$$JsonObjectMapper extends JsonMapper<LiveLinkAnchorItem> {
   public static final JsonMapper<LiveLinkUser> liveLinkUserMapper = LoganSquare.mapperFor(LiveLinkUser.class);
   
   @Override
   public LiveLinkAnchorItem parse(JsonParser jsonParser) throws IOException {
      // Built with the no-arg constructor, so ableClick starts true and buttonTitle keeps its
      // default unless the JSON supplies those keys.
      LiveLinkAnchorItem instance = new LiveLinkAnchorItem();
      if (jsonParser.l() == null) {
         jsonParser.M();
      }
      // Non-object input returns null.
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
   public void parseField(LiveLinkAnchorItem instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("able_click".equals(fieldName)) {
         instance.ableClick = jsonParser.B();
      } else if ("button_title".equals(fieldName)) {
         instance.buttonTitle = jsonParser.K(null);
      } else if ("invitee_lid".equals(fieldName)) {
         instance.inviteeLid = jsonParser.K(null);
      } else if ("invitee_uid".equals(fieldName)) {
         instance.inviteeUid = jsonParser.K(null);
      } else if ("content".equals(fieldName)) {
         instance.content = jsonParser.K(null);
      } else if ("user_info".equals(fieldName)) {
         instance.userInfo = liveLinkUserMapper.parse(jsonParser);
      }
   }
   
   @Override
   public void serialize(LiveLinkAnchorItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.K();
      }
      // able_click is always written. Because buttonTitle has a non-null default, button_title is
      // also written unless it was set to null.
      jsonGenerator.e("able_click", object.ableClick);
      if (object.buttonTitle != null) {
         jsonGenerator.M("button_title", object.buttonTitle);
      }
      if (object.inviteeLid != null) {
         jsonGenerator.M("invitee_lid", object.inviteeLid);
      }
      if (object.inviteeUid != null) {
         jsonGenerator.M("invitee_uid", object.inviteeUid);
      }
      if (object.content != null) {
         jsonGenerator.M("content", object.content);
      }
      // The key comes first, and the nested object then writes its own braces.
      if (object.userInfo != null) {
         jsonGenerator.l("user_info");
         liveLinkUserMapper.serialize(object.userInfo, jsonGenerator, true);
      }
      if (writeStartAndEnd) {
         jsonGenerator.g();
      }
   }
}
