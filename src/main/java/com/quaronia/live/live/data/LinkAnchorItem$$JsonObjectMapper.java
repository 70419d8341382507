package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for LinkAnchorItem. mute goes through BooleanTypeConverter and userInfo through the
 * User.Pojo mapper, while uiType is never touched.
 */
public final class LinkAnchorItem$$JsonObjectMapper extends JsonMapper<LinkAnchorItem> {
   public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();
   public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

   @Override
   public LinkAnchorItem parse(JsonParser jsonParser) throws IOException {
      // Returns null, not an empty item, when the value is not a JSON object.
      LinkAnchorItem object = new LinkAnchorItem();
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
   public void parseField(LinkAnchorItem object, String fieldName, JsonParser jsonParser) throws IOException {
      // Unknown keys are ignored because there is no base mapper to pass them to.
      if("lid".equals(fieldName)) {
         object.lid = jsonParser.K(null);
      } else if("live_url".equals(fieldName)) {
         object.liveUrl = jsonParser.K(null);
      } else if("mute".equals(fieldName)) {
         object.mute = boolConverter.parse(jsonParser).booleanValue();
      } else if("play_url".equals(fieldName)) {
         object.playUrl = jsonParser.K(null);
      } else if("user_info".equals(fieldName)) {
         object.userInfo = userPojoMapper.parse(jsonParser);
      }

   }

   @Override
   public void serialize(LinkAnchorItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.K();
      }

      if(object.lid != null) {
         jsonGenerator.M("lid", object.lid);
      }

      if(object.liveUrl != null) {
         jsonGenerator.M("live_url", object.liveUrl);
      }

      // mute is always written, even when false. The nullable strings and userInfo are left out
      // when null.
      boolConverter.serialize(object.mute, "mute", true, jsonGenerator);
      if(object.playUrl != null) {
         jsonGenerator.M("play_url", object.playUrl);
      }

      if(object.userInfo != null) {
         jsonGenerator.l("user_info");
         userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
      }

      if(writeStartAndEnd) {
         jsonGenerator.g();
      }

   }
}
