package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class VipDetail$$JsonObjectMapper extends JsonMapper<VipDetail> {
	public static final JsonMapper<VipPrivilege> COM_NICE_LIVE_USER_VIP_DATA_VIPPRIVILEGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipPrivilege.class);
	public static final JsonMapper<StringWithLan> COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public VipDetail parse(w22 jsonParser) throws IOException {
    VipDetail instance = new VipDetail();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object yields null, not an empty instance, so callers must handle
    // null.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Each key's value is handed to parseField. Keys it does not recognise leave the instance
    // unchanged.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(VipDetail instance, String fieldName, w22 jsonParser) throws IOException {
    // Key matching is exact and case-sensitive. Absent keys keep the Java defaults: null for
    // strings and lists, 0 for ints, false for booleans.
    if ("distinguished_rights_num".equals(fieldName)) {
      instance.distinguishedRightsNum = jsonParser.K(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.K(null);
    } else if ("user_unlock".equals(fieldName)) {
      instance.userUnlock = jsonParser.B();
    } else if ("is_renewals".equals(fieldName)) {
      instance.isRenewals = jsonParser.B();
    } else if ("is_show".equals(fieldName)) {
      instance.isShow = jsonParser.B();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    } else if ("give_coin".equals(fieldName)) {
      instance.giveCoin = jsonParser.G();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.K(null);
    } else if ("preferential_tip".equals(fieldName)) {
      instance.preferentialTip = jsonParser.K(null);
    } else if ("rights".equals(fieldName)) {
      // Anything other than an array, such as JSON null, sets rights to null. Elements that are
      // not objects parse to null and are still added, so the list can hold null entries.
      if (jsonParser.l() == l32.START_ARRAY) {
        java.util.ArrayList<VipPrivilege> collection = new ArrayList<VipPrivilege>();
        while (jsonParser.M() != l32.END_ARRAY) {
          VipPrivilege item = COM_NICE_LIVE_USER_VIP_DATA_VIPPRIVILEGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.rights = collection;
      } else {
        instance.rights = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("rights_day".equals(fieldName)) {
      instance.rightsDay = jsonParser.G();
    } else if ("renewals_give_coin".equals(fieldName)) {
      instance.renewalsGiveCoin = jsonParser.G();
    } else if ("renewals_price".equals(fieldName)) {
      instance.renewalsPrice = jsonParser.K(null);
    } else if ("rights_all_num".equals(fieldName)) {
      instance.rightsAllNum = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(VipDetail object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that has already
    // opened the enclosing object. The two guarded calls must stay paired.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.distinguishedRightsNum != null) {
      jsonGenerator.M("distinguished_rights_num", object.distinguishedRightsNum);
    }
    if (object.image != null) {
      jsonGenerator.M("image", object.image);
    }
    if (object.id != null) {
      jsonGenerator.M("id", object.id);
    }
    // Booleans and ints are always written, so an absent give_coin comes back out as 0. Null
    // strings and lists are left out.
    jsonGenerator.e("user_unlock", object.userUnlock);
    jsonGenerator.e("is_renewals", object.isRenewals);
    jsonGenerator.e("is_show", object.isShow);
    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }
    if (object.title != null) {
      jsonGenerator.M("title", object.title);
    }
    jsonGenerator.C("give_coin", object.giveCoin);
    if (object.price != null) {
      jsonGenerator.M("price", object.price);
    }
    if (object.preferentialTip != null) {
      jsonGenerator.M("preferential_tip", object.preferentialTip);
    }
    List<VipPrivilege> lslistVal = object.rights;
    if (lslistVal != null) {
      jsonGenerator.l("rights");
      jsonGenerator.J();

      for (VipPrivilege _item : lslistVal) {
        // Null entries are skipped, so a three-entry list with one null is written as two entries.
        if (_item != null) {
          COM_NICE_LIVE_USER_VIP_DATA_VIPPRIVILEGE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }

      jsonGenerator.f();
    }
    if (object.tips != null) {
      jsonGenerator.l("tips");
      COM_NICE_LIVE_DATA_ENUMERABLE_STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.tips, jsonGenerator, true);
    }
    jsonGenerator.C("rights_day", object.rightsDay);
    jsonGenerator.C("renewals_give_coin", object.renewalsGiveCoin);
    if (object.renewalsPrice != null) {
      jsonGenerator.M("renewals_price", object.renewalsPrice);
    }
    if (object.rightsAllNum != null) {
      jsonGenerator.M("rights_all_num", object.rightsAllNum);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
