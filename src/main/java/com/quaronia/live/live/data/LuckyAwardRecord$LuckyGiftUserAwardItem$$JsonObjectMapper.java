package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LuckyAwardRecord$LuckyGiftUserAwardItem$$JsonObjectMapper extends JsonMapper<LuckyAwardRecord.LuckyGiftUserAwardItem> {
 

  /**
   * A non-object value yields null. Missing numeric keys stay 0 and missing strings stay null.
   */
  @Override
  public LuckyAwardRecord.LuckyGiftUserAwardItem parse(w22 jsonParser) throws IOException {
    LuckyAwardRecord.LuckyGiftUserAwardItem instance=new LuckyAwardRecord.LuckyGiftUserAwardItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(LuckyAwardRecord.LuckyGiftUserAwardItem instance,String fieldName,w22 jsonParser) throws IOException {
  // Keys are tested in alphabetical order. Unknown keys are ignored, because there is no base
  // mapper here.
  if ("add_time".equals(fieldName)) {
        instance.addTime = jsonParser.K(null);
    
  } else if ("get".equals(fieldName)) {
        instance.get = jsonParser.K(null);
    
  } else if ("get_nice_coin".equals(fieldName)) {
        instance.getNiceCoin = jsonParser.G();
    
  } else if ("gift_id".equals(fieldName)) {
        instance.giftId = jsonParser.G();
    
  } else if ("gift_url".equals(fieldName)) {
        instance.giftUrl = jsonParser.K(null);
    
  } else if ("id".equals(fieldName)) {
        instance.id = jsonParser.G();
    
  } else if ("lid".equals(fieldName)) {
        // lid is the one long-valued field and uses a different read call than the int fields.
        instance.lid = jsonParser.I();
    
  } else if ("lid_user_name".equals(fieldName)) {
        // lid_user_name and text have no counterpart in LuckyAwardData.ShowItem. Adding a field
        // needs a branch here and a write in serialize below.
        instance.lidUserName = jsonParser.K(null);
    
  } else if ("ratio".equals(fieldName)) {
        instance.ratio = jsonParser.G();
    
  } else if ("send".equals(fieldName)) {
        instance.send = jsonParser.K(null);
    
  } else if ("text".equals(fieldName)) {
        instance.text = jsonParser.K(null);
    
  } else if ("uid".equals(fieldName)) {
        instance.uid = jsonParser.G();
    
  }
}

  @Override
  public void serialize(LuckyAwardRecord.LuckyGiftUserAwardItem object,p22 jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    
    // Strings are written only when non-null.
    String lAddTime=object.addTime;
    if (lAddTime != null) {
      jsonGenerator.M("add_time", lAddTime);
    }
    
    String lGet=object.get;
    if (lGet != null) {
      jsonGenerator.M("get", lGet);
    }
    
      // int fields are written even when they were absent on input, so they reappear as 0.
      jsonGenerator.C("get_nice_coin", object.getNiceCoin);
    
      jsonGenerator.C("gift_id", object.giftId);
    
    String lGiftUrl=object.giftUrl;
    if (lGiftUrl != null) {
      jsonGenerator.M("gift_url", lGiftUrl);
    }
    
      jsonGenerator.C("id", object.id);
    
      // lid is written with the long call to keep values beyond int range intact.
      jsonGenerator.E("lid", object.lid);
    
    String lLidUserName=object.lidUserName;
    if (lLidUserName != null) {
      jsonGenerator.M("lid_user_name", lLidUserName);
    }
    
      jsonGenerator.C("ratio", object.ratio);
    
    String lSend=object.send;
    if (lSend != null) {
      jsonGenerator.M("send", lSend);
    }
    
    String ltext=object.text;
    if (ltext != null) {
      jsonGenerator.M("text", ltext);
    }
    
      jsonGenerator.C("uid", object.uid);
    
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
