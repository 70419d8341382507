package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LuckyAwardRecord$$JsonObjectMapper extends JsonMapper<LuckyAwardRecord> {
  /**
   * Both mappers are resolved once, when this class loads.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper=LoganSquare.mapperFor(BaseRespData.class); public static final JsonMapper<LuckyAwardRecord.LuckyGiftUserAwardItem> giftUserAwardItemMapper=LoganSquare.mapperFor(LuckyAwardRecord.LuckyGiftUserAwardItem.class);
 

  @Override
  public LuckyAwardRecord parse(w22 jsonParser) throws IOException {
    LuckyAwardRecord instance=new LuckyAwardRecord();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value returns null, so callers must check before reading fields.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // A repeated key simply replaces the earlier value.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName=jsonParser.g();
      jsonParser.M();
      parseField(instance,fieldName,jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LuckyAwardRecord instance,String fieldName,w22 jsonParser) throws IOException {
  // Keys other than these two are handed to BaseRespData.
  if ("lucky_gift_user_award".equals(fieldName)) {
        // Any value that is not an array resets the list to null.
        if (jsonParser.l() == l32.START_ARRAY) {
          java.util.ArrayList<LuckyAwardRecord.LuckyGiftUserAwardItem> collection0=new java.util.ArrayList<LuckyAwardRecord.LuckyGiftUserAwardItem>();
          while (jsonParser.M() != l32.END_ARRAY) {
            // A non-object element parses to null and is kept in the list.
            LuckyAwardRecord.LuckyGiftUserAwardItem item=giftUserAwardItemMapper.parse(jsonParser);
            collection0.add(item);
          }
          instance.luckyGiftUserAward=collection0;
        } else {
          instance.luckyGiftUserAward=null;
        }
        
    
  } else if ("nextkey".equals(fieldName)) {
        instance.nextKey = jsonParser.K(null);
    
  } else baseRespDataMapper.parseField(instance, fieldName, jsonParser);
}

  @Override
  public void serialize(LuckyAwardRecord object,p22 jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    
    java.util.List<LuckyAwardRecord.LuckyGiftUserAwardItem> lluckyGiftUserAward=object.luckyGiftUserAward;
    if (lluckyGiftUserAward != null) {
      jsonGenerator.l("lucky_gift_user_award");
      jsonGenerator.J();
      for (LuckyAwardRecord.LuckyGiftUserAwardItem element : lluckyGiftUserAward) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (element != null) {
          giftUserAwardItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    
    String lnextKey=object.nextKey;
    // nextkey is omitted entirely when null, not written as an empty value.
    if (lnextKey != null) {
      jsonGenerator.M("nextkey", lnextKey);
    }
    // Base fields go into this same object, before it is closed.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
