/*
 * Reads and writes a MessageDivide as a JSON object with two optional string keys, client and
 * message. Unlike the other mappers here, it goes through the class's setters and getters rather
 * than its fields, and it ignores any other key.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MessageDivide$$JsonObjectMapper extends JsonMapper<MessageDivide> {
 

  @Override
  public MessageDivide parse(JsonParser jsonParser) throws IOException {
    MessageDivide instance=new MessageDivide();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName=jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance,fieldName,jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MessageDivide instance,String fieldName,JsonParser jsonParser) throws IOException {
  if ("client".equals(fieldName)) {
        // A number or boolean value is stored as its text, and JSON null stores null.
        instance.setClient(jsonParser.getValueAsString(null));
    
  } else if ("message".equals(fieldName)) {
        instance.setMessage(jsonParser.getValueAsString(null));
    
  }
}

  @Override
  public void serialize(MessageDivide object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Each getter is called twice, once to test and once to write. A null value leaves its key
    // out, so a MessageDivide with both fields null serialises to {}.
    if (object.getClient() != null) {
      jsonGenerator.writeStringField("client", object.getClient());
    }
    
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
