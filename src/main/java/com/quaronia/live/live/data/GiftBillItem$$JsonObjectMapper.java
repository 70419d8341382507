/*
 * Converts GiftBillItem to and from a JSON object with four keys: content, rank, total_ncoin and
 * user_info. user_info is parsed and written by the User.Pojo mapper. Keys outside these four are
 * ignored while parsing. billType and extra have no JSON binding, so this mapper neither reads nor
 * writes them.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GiftBillItem$$JsonObjectMapper extends JsonMapper<GiftBillItem> {
   public static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

   @Override
   public GiftBillItem parse(JsonParser jsonParser) throws IOException {
      GiftBillItem object = new GiftBillItem();
      if(jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }

      // A JSON null or any non-object value is skipped and returns null.
      if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      } else {
         while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(object, fieldName, jsonParser);
            // Skips nested values under keys that parseField ignores.
            jsonParser.skipChildren();
         }

         return object;
      }
   }

   @Override
   public void parseField(GiftBillItem object, String fieldName, JsonParser jsonParser) throws IOException {
      if("content".equals(fieldName)) {
         // Gives null for a JSON null and the plain text for any other scalar.
         object.content = jsonParser.getValueAsString(null);
      } else if("rank".equals(fieldName)) {
         object.rank = jsonParser.getValueAsInt();
      } else if("total_ncoin".equals(fieldName)) {
         // Numeric text is coerced, for example "120" becomes 120; null or non-numeric values give
         // 0.
         object.totalNcoin = jsonParser.getValueAsInt();
      } else if("user_info".equals(fieldName)) {
         object.userInfo = userPojoMapper.parse(jsonParser);
      }

   }

   @Override
   public void serialize(GiftBillItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }

      if(object.content != null) {
         jsonGenerator.writeStringField("content", object.content);
      }

      jsonGenerator.writeNumberField("rank", object.rank);
      // rank and total_ncoin are ints and are always written, 0 included, while content and
      // user_info are left out when null.
      jsonGenerator.writeNumberField("total_ncoin", object.totalNcoin);
      if(object.userInfo != null) {
         jsonGenerator.writeFieldName("user_info");
         userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
      }

      if(writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }

   }
}
