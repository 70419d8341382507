package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * There is no base mapper, so keys other than the four below are ignored. billType and extra are
 * left untouched.
 */
public final class GiftBillItem$$JsonObjectMapper extends JsonMapper<GiftBillItem> {
   public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

   @Override
   public GiftBillItem parse(JsonParser jsonParser) throws IOException {
      // A value that is not a JSON object returns null instead of an item.
      GiftBillItem object = new GiftBillItem();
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
   public void parseField(GiftBillItem object, String fieldName, JsonParser jsonParser) throws IOException {
      if("content".equals(fieldName)) {
         object.content = jsonParser.K(null);
      } else if("rank".equals(fieldName)) {
         object.rank = jsonParser.G();
      } else if("total_ncoin".equals(fieldName)) {
         object.totalNcoin = jsonParser.G();
      } else if("user_info".equals(fieldName)) {
         object.userInfo = userPojoMapper.parse(jsonParser);
      }

   }

   @Override
   public void serialize(GiftBillItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.K();
      }

      if(object.content != null) {
         jsonGenerator.M("content", object.content);
      }

      // rank and total_ncoin are always written, so a missing input key round-trips as 0.
      jsonGenerator.C("rank", object.rank);
      jsonGenerator.C("total_ncoin", object.totalNcoin);
      if(object.userInfo != null) {
         jsonGenerator.l("user_info");
         userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
      }

      if(writeStartAndEnd) {
         jsonGenerator.g();
      }

   }
}
