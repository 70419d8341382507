package com.quaronia.live.live.pktreasure.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

public final class PkTreasureRecordData$$JsonObjectMapper extends JsonMapper<PkTreasureRecordData> {
  /**
   * Keys not declared on this class are passed to the BaseRespData mapper, both when parsing and
   * when serializing.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<PkTreasureRecordItem> itemMapper = LoganSquare.mapperFor(PkTreasureRecordItem.class);

  @Override
  public PkTreasureRecordData parse(JsonParser jsonParser) throws IOException {
    PkTreasureRecordData instance = new PkTreasureRecordData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(PkTreasureRecordData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Any non-array value, JSON null included, sets items to null rather than an empty list.
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<PkTreasureRecordItem> collection1 = new ArrayList<PkTreasureRecordItem>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          // There is no null check, so every result of itemMapper.parse is added as it is.
          PkTreasureRecordItem mappedObject1 = itemMapper.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("nextkey".equals(fieldName) || "next_key".equals(fieldName)) {
      instance.nextKey = jsonParser.K(null);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PkTreasureRecordData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    List<PkTreasureRecordItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.l("data");
      jsonGenerator.J();
      for (PkTreasureRecordItem lsElement : lslist) {
        // Null list entries are skipped on output.
        if (lsElement != null) {
          itemMapper.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.nextKey != null) {
      // Always written under nextkey, never next_key.
      jsonGenerator.M("nextkey", object.nextKey);
    }
    // false puts the base fields inside this same object, without braces of their own.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
