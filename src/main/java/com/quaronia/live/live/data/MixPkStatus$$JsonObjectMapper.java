/*
 * Converts MixPkStatus to and from JSON: the pk ids and type as strings, a list of anchor entries
 * under the key list, and the nested pk_result and pk_treasure objects, each delegated to its own
 * mapper. parse drives the token loop, and parseField dispatches on the key, handing unknown keys
 * to the BaseRespData mapper. serialize writes the own fields in key order and appends the base
 * fields inside the same object. All four helper mappers are fetched from LoganSquare once, when
 * the class loads.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.pktreasure.data.PkTreasureIconData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MixPkStatus$$JsonObjectMapper extends JsonMapper<MixPkStatus> {
  /**
   * These are resolved once at class initialisation and shared by all calls. pkResultMapper and
   * pkTreasureIconDataMapper each parse one whole nested object.
   */
  public static final JsonMapper<PkResult> pkResultMapper=LoganSquare.mapperFor(PkResult.class); public static final JsonMapper<BaseRespData> baseRespDataMapper=LoganSquare.mapperFor(BaseRespData.class); public static final JsonMapper<PkTreasureIconData> pkTreasureIconDataMapper=LoganSquare.mapperFor(PkTreasureIconData.class); public static final JsonMapper<MixPkStatus.MixAnchorItem> mixAnchorItemMapper=LoganSquare.mapperFor(MixPkStatus.MixAnchorItem.class);
 

  @Override
  public MixPkStatus parse(JsonParser jsonParser) throws IOException {
    MixPkStatus instance=new MixPkStatus();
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
  public void parseField(MixPkStatus instance,String fieldName,JsonParser jsonParser) throws IOException {
  if ("link_pk_id".equals(fieldName)) {
        instance.linkPkId = jsonParser.getValueAsString(null);
    
  } else if ("list".equals(fieldName)) {
        // The JSON key is list, but the field is mixAnchorList. Anything other than an array,
        // including null, sets the field to null, and non-object elements become null entries.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          java.util.ArrayList<MixPkStatus.MixAnchorItem> collection0=new java.util.ArrayList<MixPkStatus.MixAnchorItem>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            MixPkStatus.MixAnchorItem item=mixAnchorItemMapper.parse(jsonParser);
            collection0.add(item);
          }
          instance.mixAnchorList=collection0;
        } else {
          instance.mixAnchorList=null;
        }
        
    
  } else if ("pk_result".equals(fieldName)) {
        // The nested mapper returns null for a non-object value, so "pk_result": null clears the
        // field. Otherwise it reads up to the object's END_OBJECT, which leaves the skipChildren
        // in parse with nothing to skip.
        instance.pkResult = pkResultMapper.parse(jsonParser);
    
  } else if ("pk_treasure".equals(fieldName)) {
        // Same contract as pk_result: null or a non-object value gives null.
        instance.pkTreasure = pkTreasureIconDataMapper.parse(jsonParser);
    
  } else if ("pk_type".equals(fieldName)) {
        // Stored as text even if sent as a number, so 2 becomes "2".
        instance.pkType = jsonParser.getValueAsString(null);
    
  } else baseRespDataMapper.parseField(instance, fieldName, jsonParser);
}

  @Override
  public void serialize(MixPkStatus object,JsonGenerator jsonGenerator,boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    String llinkPkId=object.linkPkId;
    if (llinkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", llinkPkId);
    }
    
    java.util.List<MixPkStatus.MixAnchorItem> lmixAnchorList=object.mixAnchorList;
    if (lmixAnchorList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (MixPkStatus.MixAnchorItem element : lmixAnchorList) {
        if (element != null) {
          mixAnchorItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // Nested objects are written only when present, and passing true wraps each one in its own
    // braces.
    if (object.pkResult != null) {
      jsonGenerator.writeFieldName("pk_result");
      pkResultMapper.serialize(object.pkResult, jsonGenerator, true);
    }
    
    if (object.pkTreasure != null) {
      jsonGenerator.writeFieldName("pk_treasure");
      pkTreasureIconDataMapper.serialize(object.pkTreasure, jsonGenerator, true);
    }
    
    String lpkType=object.pkType;
    if (lpkType != null) {
      jsonGenerator.writeStringField("pk_type", lpkType);
    }
    // Base fields come after pk_type in the output. The false flag stops the base mapper from
    // opening or closing an object of its own.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
