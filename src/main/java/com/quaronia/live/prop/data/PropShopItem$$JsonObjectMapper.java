package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.BooleanTypeConverter;
import unnamed.w22;

public final class PropShopItem$$JsonObjectMapper extends JsonMapper<PropShopItem> {
  public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
  public static final JsonMapper<PropPriceItem> COM_NICE_LIVE_PROP_DATA_PROPPRICEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PropPriceItem.class);

  @Override
  public PropShopItem parse(w22 jp) throws IOException {
    PropShopItem instance = new PropShopItem();
    if (jp.l() == null) {
      jp.M();
    }
    // Input that is not an object yields null, not an empty item.
    if (jp.l() != l32.START_OBJECT) {
      jp.N();
      return null;
    }
    while (jp.M() != l32.END_OBJECT) {
      String fieldName = jp.g();
      jp.M();
      parseField(instance, fieldName, jp);
      jp.N();
    }
    return instance;
  }

  @Override
  public void parseField(PropShopItem instance, String fieldName, w22 jp) throws IOException {
    if ("gift".equals(fieldName)) {
      instance.gift = BOOLEAN_TYPE_CONVERTER.parse(jp).booleanValue();
    } else if ("day".equals(fieldName)) {
      instance.day = jp.G();
    } else if ("description".equals(fieldName)) {
      instance.description = jp.K(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jp.K(null);
    } else if ("tag_url".equals(fieldName)) {
      instance.tagUrl = jp.K(null);
    } else if ("last_day".equals(fieldName)) {
      instance.lastDay = jp.G();
    } else if ("name".equals(fieldName)) {
      instance.name = jp.K(null);
    } else if ("overdue".equals(fieldName)) {
      instance.overdue = jp.B();
    } else if ("pay_type".equals(fieldName)) {
      instance.payType = jp.K(null);
    } else if ("coin".equals(fieldName)) {
      instance.coin = jp.K(null);
    } else if ("prop_sales".equals(fieldName)) {
      // A prop_sales value that is not an array, such as JSON null, leaves propSales null instead
      // of an empty list.
      if (jp.l() == l32.START_ARRAY) {
        ArrayList<PropPriceItem> collection1 = new ArrayList<PropPriceItem>();
        while (jp.M() != l32.END_ARRAY) {
          // Each element is parsed as an object. An element that the item mapper rejects is added
          // as null.
          PropPriceItem mapped1 = COM_NICE_LIVE_PROP_DATA_PROPPRICEITEM__JSONOBJECTMAPPER.parse(jp);
          collection1.add(mapped1);
        }
        instance.propSales = collection1;
      } else {
        instance.propSales = null;
      }
    } else if ("prop_id".equals(fieldName)) {
      instance.propId = jp.K(null);
    } else if ("prop_type".equals(fieldName)) {
      instance.propType = jp.G();
    } else if ("resource".equals(fieldName)) {
      instance.resource = jp.K(null);
    } else if ("support_renew".equals(fieldName)) {
      instance.supportRenew = BOOLEAN_TYPE_CONVERTER.parse(jp).booleanValue();
    } else if ("prop_category_name".equals(fieldName)) {
      instance.propCategoryName = jp.K(null);
    } else if ("id".equals(fieldName) || "user_prop_id".equals(fieldName)) {
      instance.id = jp.K(null);
    } else if ("using".equals(fieldName)) {
      instance.useState = jp.G();
    } else {
      // Unmatched keys go to the BaseRespData mapper so that inherited fields are filled.
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(PropShopItem object, p22 jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    BOOLEAN_TYPE_CONVERTER.serialize(object.gift, "gift", true, jgen);
    jgen.C("day", object.day);
    // Null strings are left out of the output, while ints and booleans are always written, so an
    // unset number is written as 0.
    if (object.description != null) {
      jgen.M("description", object.description);
    }
    if (object.icon != null) {
      jgen.M("icon", object.icon);
    }
    if (object.tagUrl != null) {
      jgen.M("tag_url", object.tagUrl);
    }
    jgen.C("last_day", object.lastDay);
    if (object.name != null) {
      jgen.M("name", object.name);
    }
    jgen.e("overdue", object.overdue);
    if (object.payType != null) {
      jgen.M("pay_type", object.payType);
    }
    if (object.coin != null) {
      jgen.M("coin", object.coin);
    }
    List<PropPriceItem> lslocalpropSales = object.propSales;
    if (lslocalpropSales != null) {
      jgen.l("prop_sales");
      jgen.J();
      for (PropPriceItem lslocalpropSalesElement : lslocalpropSales) {
        // Null list entries are skipped, so the written array can be shorter than propSales.
        if (lslocalpropSalesElement != null) {
          COM_NICE_LIVE_PROP_DATA_PROPPRICEITEM__JSONOBJECTMAPPER.serialize(lslocalpropSalesElement, jgen, true);
        }
      }
      jgen.f();
    }
    if (object.propId != null) {
      jgen.M("prop_id", object.propId);
    }
    jgen.C("prop_type", object.propType);
    if (object.resource != null) {
      jgen.M("resource", object.resource);
    }
    BOOLEAN_TYPE_CONVERTER.serialize(object.isSupportRenew(), "support_renew", true, jgen);
    if (object.propCategoryName != null) {
      jgen.M("prop_category_name", object.propCategoryName);
    }
    if (object.id != null) {
      // Only the id key is written, never user_prop_id.
      jgen.M("id", object.id);
    }
    jgen.C("using", object.useState);
    // Parent fields go into this same object, so the parent mapper is told not to open or close
    // one.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
