package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LuckyAwardData$ShowItem$$JsonObjectMapper extends JsonMapper<LuckyAwardData.ShowItem> {
 

  /**
   * Returns null when the value is not an object. A key missing from the input leaves its field at
   * the Java default: 0 for numbers, null for strings.
   */
  @Override
  public LuckyAwardData.ShowItem parse(w22 jsonParser) throws IOException {
    LuckyAwardData.ShowItem instance=new LuckyAwardData.ShowItem();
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
  public void parseField(LuckyAwardData.ShowItem instance,String fieldName,w22 jsonParser) throws IOException {
  // Unrecognised keys are ignored here, because this type has no base mapper to pass them to.
  if ("add_time".equals(fieldName)) {
        instance.addTime = jsonParser.K(null);
    
  } else if ("avatar".equals(fieldName)) {
        instance.avatar = jsonParser.K(null);
    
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
        // lid is read as a long, unlike the int fields around it. The serializer writes it back
        // with the long call.
        instance.lid = jsonParser.I();
    
  } else if ("name".equals(fieldName)) {
        instance.name = jsonParser.K(null);
    
  } else if ("ratio".equals(fieldName)) {
        instance.ratio = jsonParser.G();
    
  } else if ("send".equals(fieldName)) {
        instance.send = jsonParser.K(null);
    
  } else if ("uid".equals(fieldName)) {
        instance.uid = jsonParser.G();
    
  }
}

  @Override
  public void serialize(LuckyAwardData.ShowItem object,p22 jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    
    // String fields are written only when non-null, so an absent string stays absent after a round
    // trip.
    String lAddTime=object.addTime;
    if (lAddTime != null) {
      jsonGenerator.M("add_time", lAddTime);
    }
    
    String lAvatar=object.avatar;
    if (lAvatar != null) {
      jsonGenerator.M("avatar", lAvatar);
    }
    
    String lGet=object.get;
    if (lGet != null) {
      jsonGenerator.M("get", lGet);
    }
    
      // Numeric fields are written unconditionally. A field that was missing from the input comes
      // out as 0, e.g. "ratio": 0.
      jsonGenerator.C("get_nice_coin", object.getNiceCoin);
    
      jsonGenerator.C("gift_id", object.giftId);
    
    String lGiftUrl=object.giftUrl;
    if (lGiftUrl != null) {
      jsonGenerator.M("gift_url", lGiftUrl);
    }
    
      jsonGenerator.C("id", object.id);
    
      jsonGenerator.E("lid", object.lid);
    
    String lName=object.name;
    if (lName != null) {
      jsonGenerator.M("name", lName);
    }
    
      jsonGenerator.C("ratio", object.ratio);
    
    String lSend=object.send;
    if (lSend != null) {
      jsonGenerator.M("send", lSend);
    }
    
      jsonGenerator.C("uid", object.uid);
    
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
