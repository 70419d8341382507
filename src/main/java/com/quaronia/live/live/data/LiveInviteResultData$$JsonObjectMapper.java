/*
 * Converts LiveInviteResultData to and from JSON, going through its getters and setters instead of
 * the fields. parse loops over one object's keys and calls parseField for each, and the nested
 * multis_info object is handed to the MultisInfo mapper, which parses it in place. serialize
 * writes only non-null values, so every key here is optional in the output.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveInviteResultData$$JsonObjectMapper extends JsonMapper<LiveInviteResultData> {
   /**
    * Resolved once and shared for reading and writing multis_info.
    */
   public static final JsonMapper<LiveInviteResultData.MultisInfo> multisInfoMapper = LoganSquare.mapperFor(LiveInviteResultData.MultisInfo.class);
   
   @Override
   public LiveInviteResultData parse(JsonParser jsonParser) throws IOException {
      LiveInviteResultData instance = new LiveInviteResultData();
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
         // After a nested multis_info parse, the parser already sits on that object's END_OBJECT,
         // so this call does nothing there; it matters only for unknown keys whose values are
         // objects or arrays.
         jsonParser.skipChildren();
      }
      return instance;
   }
   
   @Override
   public void parseField(LiveInviteResultData instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("btn_content".equals(fieldName)) {
         instance.setBtnContent(jsonParser.getValueAsString(null));
      } else if ("fail_reason".equals(fieldName)) {
         instance.setFailReason(jsonParser.getValueAsString(null));
      } else if ("fail_type".equals(fieldName)) {
         instance.setFailType(jsonParser.getValueAsString(null));
      } else if ("multis_info".equals(fieldName)) {
         // If multis_info is not an object, for example JSON null, the nested parse returns null
         // and the field is set to null.
         instance.setMultisInfo(multisInfoMapper.parse(jsonParser));
      } else if ("success".equals(fieldName)) {
         // success is kept as text, so a JSON true is stored as the string "true".
         instance.setSuccess(jsonParser.getValueAsString(null));
      } else if ("type".equals(fieldName)) {
         instance.setType(jsonParser.getValueAsString(null));
      }
   }
   
   @Override
   public void serialize(LiveInviteResultData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      if (object.getBtnContent() != null) {
         jsonGenerator.writeStringField("btn_content", object.getBtnContent());
      }
      if (object.getFailReason() != null) {
         jsonGenerator.writeStringField("fail_reason", object.getFailReason());
      }
      if (object.getFailType() != null) {
         jsonGenerator.writeStringField("fail_type", object.getFailType());
      }
      if (object.getMultisInfo() != null) {
         // The key must be written first; the nested call then opens and closes its own object
         // because it is passed true.
         jsonGenerator.writeFieldName("multis_info");
         multisInfoMapper.serialize(object.getMultisInfo(), jsonGenerator, true);
      }
      if (object.getSuccess() != null) {
         jsonGenerator.writeStringField("success", object.getSuccess());
      }
      if (object.getType() != null) {
         jsonGenerator.writeStringField("type", object.getType());
      }
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
