package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class MessageDivide$$JsonObjectMapper extends JsonMapper<MessageDivide> {
 

  @Override
  public MessageDivide parse(w22 jsonParser) throws IOException {
    MessageDivide instance=new MessageDivide();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input yields null.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName=jsonParser.g();
      jsonParser.M();
      parseField(instance,fieldName,jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(MessageDivide instance,String fieldName,w22 jsonParser) throws IOException {
  if ("client".equals(fieldName)) {
        // Parsing goes through the setters, so any logic added to them runs on every parse.
        instance.setClient(jsonParser.K(null));
    
  } else if ("message".equals(fieldName)) {
        instance.setMessage(jsonParser.K(null));
    
  }
}

  @Override
  public void serialize(MessageDivide object,p22 jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    
    // Each getter is called twice, once for the check and once for the write. A getter that
    // computes its value must return the same result both times.
    if (object.getClient() != null) {
      jsonGenerator.M("client", object.getClient());
    }
    
    if (object.getMessage() != null) {
      jsonGenerator.M("message", object.getMessage());
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
