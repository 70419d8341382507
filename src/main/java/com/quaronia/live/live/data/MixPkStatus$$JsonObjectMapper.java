package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.pktreasure.data.PkTreasureIconData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class MixPkStatus$$JsonObjectMapper extends JsonMapper<MixPkStatus> {
  /**
   * All four mappers are resolved once, when this class loads, and shared across calls.
   */
  public static final JsonMapper<PkResult> pkResultMapper=LoganSquare.mapperFor(PkResult.class); public static final JsonMapper<BaseRespData> baseRespDataMapper=LoganSquare.mapperFor(BaseRespData.class); public static final JsonMapper<PkTreasureIconData> pkTreasureIconDataMapper=LoganSquare.mapperFor(PkTreasureIconData.class); public static final JsonMapper<MixPkStatus.MixAnchorItem> mixAnchorItemMapper=LoganSquare.mapperFor(MixPkStatus.MixAnchorItem.class);
 

  @Override
  public MixPkStatus parse(w22 jsonParser) throws IOException {
    MixPkStatus instance=new MixPkStatus();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A non-object value returns null, not an empty status.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Keys are processed in input order, and a repeated key overwrites the earlier value.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName=jsonParser.g();
      jsonParser.M();
      parseField(instance,fieldName,jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(MixPkStatus instance,String fieldName,w22 jsonParser) throws IOException {
  // Keys not listed here go to BaseRespData, so base fields are filled from the same object.
  if ("link_pk_id".equals(fieldName)) {
        instance.linkPkId = jsonParser.K(null);
    
  } else if ("list".equals(fieldName)) {
        // A non-array value leaves mixAnchorList null, even if an earlier key set it.
        if (jsonParser.l() == l32.START_ARRAY) {
          java.util.ArrayList<MixPkStatus.MixAnchorItem> collection0=new java.util.ArrayList<MixPkStatus.MixAnchorItem>();
          while (jsonParser.M() != l32.END_ARRAY) {
            // A non-object element becomes a null entry in the list.
            MixPkStatus.MixAnchorItem item=mixAnchorItemMapper.parse(jsonParser);
            collection0.add(item);
          }
          instance.mixAnchorList=collection0;
        } else {
          instance.mixAnchorList=null;
        }
        
    
  } else if ("pk_result".equals(fieldName)) {
        // pk_result and pk_treasure take whatever their own mappers return for the value.
        instance.pkResult = pkResultMapper.parse(jsonParser);
    
  } else if ("pk_treasure".equals(fieldName)) {
        instance.pkTreasure = pkTreasureIconDataMapper.parse(jsonParser);
    
  } else if ("pk_type".equals(fieldName)) {
        instance.pkType = jsonParser.K(null);
    
  } else baseRespDataMapper.parseField(instance, fieldName, jsonParser);
}

  @Override
  public void serialize(MixPkStatus object,p22 jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    
    String llinkPkId=object.linkPkId;
    if (llinkPkId != null) {
      jsonGenerator.M("link_pk_id", llinkPkId);
    }
    
    java.util.List<MixPkStatus.MixAnchorItem> lmixAnchorList=object.mixAnchorList;
    if (lmixAnchorList != null) {
      jsonGenerator.l("list");
      jsonGenerator.J();
      for (MixPkStatus.MixAnchorItem element : lmixAnchorList) {
        // Null anchors are skipped when writing.
        if (element != null) {
          mixAnchorItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    
    if (object.pkResult != null) {
      jsonGenerator.l("pk_result");
      pkResultMapper.serialize(object.pkResult, jsonGenerator, true);
    }
    
    if (object.pkTreasure != null) {
      jsonGenerator.l("pk_treasure");
      pkTreasureIconDataMapper.serialize(object.pkTreasure, jsonGenerator, true);
    }
    
    String lpkType=object.pkType;
    if (lpkType != null) {
      jsonGenerator.M("pk_type", lpkType);
    }
    // false keeps the base fields inside this object. It must come before the closing call.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
