package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class VipHomeData$$JsonObjectMapper extends JsonMapper<VipHomeData> {
	public static final JsonMapper<BaseRespData> COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
	public static final JsonMapper<VipDetail> COM_NICE_LIVE_USER_VIP_DATA_VIPDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipDetail.class);

  @Override
  public VipHomeData parse(w22 jsonParser) throws IOException {
    VipHomeData instance = new VipHomeData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(VipHomeData instance, String fieldName, w22 jsonParser) throws IOException {
    // The key "list" fills details. A non-array value sets it to null, and non-object elements
    // become null entries.
    if ("list".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        java.util.ArrayList<VipDetail> collection = new ArrayList<VipDetail>();
        while (jsonParser.M() != l32.END_ARRAY) {
          VipDetail item = COM_NICE_LIVE_USER_VIP_DATA_VIPDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.details = collection;
      } else {
        instance.details = null;
      }
    }
    else {
      // Every other key goes to the BaseRespData mapper, so base response fields are read from
      // this same object rather than a nested one.
      COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(VipHomeData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    List<VipDetail> lslistVal = object.details;
    if (lslistVal != null) {
      jsonGenerator.l("list");
      jsonGenerator.J();

      for (VipDetail _item : lslistVal) {
        if (_item != null) {
          COM_NICE_LIVE_USER_VIP_DATA_VIPDETAIL__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }

      jsonGenerator.f();
    }

    // Base fields are written with writeStartAndEnd false, so they land inside this object after
    // "list".
    COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
