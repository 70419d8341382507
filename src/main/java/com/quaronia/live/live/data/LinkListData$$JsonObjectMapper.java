package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LinkListData$$JsonObjectMapper extends JsonMapper<LinkListData> {
  public static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  public static final JsonMapper<AnchorListData> ANCHOR_LIST_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnchorListData.class);

  @Override
  public LinkListData parse(w22 jsonParser) throws IOException {
    LinkListData instance = new LinkListData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A value that is not START_OBJECT gives null, not an empty LinkListData.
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
  public void parseField(LinkListData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.setType(jsonParser.K(null));
    }
    else if ("userinfos".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<AnchorListData> list = new ArrayList<AnchorListData>();
        while (jsonParser.M() != l32.END_ARRAY) {
          AnchorListData item = ANCHOR_LIST_DATA__JSONOBJECTMAPPER.parse(jsonParser);
          // A null from the element mapper is still added, so the parsed list may hold nulls.
          list.add(item);
        }
        instance.setUserinfos(list);
      } else {
        // Any value other than an array sets userinfos to null, even if an earlier key had filled
        // it.
        instance.setUserinfos(null);
      }
    }
    else {
      // Keys not matched above go to the BaseNextKeyListPojo mapper; without this, its fields
      // would never be filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LinkListData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.getType() != null) {
      jsonGenerator.M("type", object.getType());
    }

    List<AnchorListData> lslist = object.getUserinfos();
    if (lslist != null) {
      jsonGenerator.l("userinfos");
      jsonGenerator.J();
      for (AnchorListData lsanchorlistdata : lslist) {
        // Null entries are skipped, so a list holding nulls is written shorter than it is.
        if (lsanchorlistdata != null) {
          ANCHOR_LIST_DATA__JSONOBJECTMAPPER.serialize(lsanchorlistdata, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    // false writes the parent's fields into this same object without new braces, so it has to stay
    // before the closing call below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
