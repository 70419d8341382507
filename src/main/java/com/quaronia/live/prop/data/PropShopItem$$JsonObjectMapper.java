/*
 * Turns JSON into PropShopItem objects and back using the Jackson streaming parser and generator.
 * parse walks one JSON object token by token and hands each key to parseField. parseField fills
 * the matching field, and for any key it doesn't know it defers to the BaseRespData mapper, so
 * inherited fields are filled too. serialize writes the same keys in a fixed order and then lets
 * the parent mapper add its fields inside the same object. Entries of prop_sales go through the
 * shared PropPriceItem mapper in both directions.
 */
package com.quaronia.live.prop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonParser;

public final class PropShopItem$$JsonObjectMapper extends JsonMapper<PropShopItem> {
  /**
   * Mapper for the superclass. Both parseField and serialize fall back to it, so BaseRespData
   * fields share one JSON object with this class's keys.
   */
  public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Used only for gift and support_renew, in both directions. The other boolean, overdue, goes
   * through the parser's own boolean read.
   */
  public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
  public static final JsonMapper<PropPriceItem> COM_NICE_LIVE_PROP_DATA_PROPPRICEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PropPriceItem.class);

  @Override
  public PropShopItem parse(JsonParser jp) throws IOException {
    PropShopItem instance = new PropShopItem();
    // At the very start of a stream no token has been read yet, so the parser is first moved onto
    // one.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an empty item.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the key onto its value, so parseField reads the value token.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If parseField left the parser on the start of an object or array it did not consume, this
      // jumps to the matching end so the next nextToken lands on the following key. After a
      // scalar, or after a fully read prop_sales array, it does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PropShopItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("gift".equals(fieldName)) {
      instance.gift = BOOLEAN_TYPE_CONVERTER.parse(jp).booleanValue();
    } else if ("day".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value can't be read as a number, for example a JSON
      // null.
      instance.day = jp.getValueAsInt();
    } else if ("description".equals(fieldName)) {
      // A JSON null, or a nested object or array, gives null here rather than text.
      instance.description = jp.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jp.getValueAsString(null);
    } else if ("tag_url".equals(fieldName)) {
      instance.tagUrl = jp.getValueAsString(null);
    } else if ("last_day".equals(fieldName)) {
      instance.lastDay = jp.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString(null);
    } else if ("overdue".equals(fieldName)) {
      instance.overdue = jp.getValueAsBoolean();
    } else if ("pay_type".equals(fieldName)) {
      instance.payType = jp.getValueAsString(null);
    } else if ("coin".equals(fieldName)) {
      instance.coin = jp.getValueAsString(null);
    } else if ("prop_sales".equals(fieldName)) {
      // Each element is handed to the PropPriceItem mapper in turn; after the loop the parser sits
      // on END_ARRAY.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PropPriceItem> collection1 = new ArrayList<PropPriceItem>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          PropPriceItem mapped1 = COM_NICE_LIVE_PROP_DATA_PROPPRICEITEM__JSONOBJECTMAPPER.parse(jp);
          collection1.add(mapped1);
        }
        instance.propSales = collection1;
      } else {
        // A non-array value such as null sets the list to null rather than keeping an earlier one.
        instance.propSales = null;
      }
    } else if ("prop_id".equals(fieldName)) {
      instance.propId = jp.getValueAsString(null);
    } else if ("prop_type".equals(fieldName)) {
      instance.propType = jp.getValueAsInt();
    } else if ("resource".equals(fieldName)) {
      instance.resource = jp.getValueAsString(null);
    } else if ("support_renew".equals(fieldName)) {
      instance.supportRenew = BOOLEAN_TYPE_CONVERTER.parse(jp).booleanValue();
    } else if ("prop_category_name".equals(fieldName)) {
      instance.propCategoryName = jp.getValueAsString(null);
    } else if ("id".equals(fieldName) || "user_prop_id".equals(fieldName)) {
      instance.id = jp.getValueAsString(null);
    } else if ("using".equals(fieldName)) {
      instance.useState = jp.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(PropShopItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Primitive fields are always written, so false and 0 appear in the output. String fields
    // below are left out when null.
    BOOLEAN_TYPE_CONVERTER.serialize(object.gift, "gift", true, jgen);
    jgen.writeNumberField("day", object.day);
    if (object.description != null) {
      jgen.writeStringField("description", object.description);
    }
    if (object.icon != null) {
      jgen.writeStringField("icon", object.icon);
    }
    if (object.tagUrl != null) {
      jgen.writeStringField("tag_url", object.tagUrl);
    }
    jgen.writeNumberField("last_day", object.lastDay);
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    jgen.writeBooleanField("overdue", object.overdue);
    if (object.payType != null) {
      jgen.writeStringField("pay_type", object.payType);
    }
    if (object.coin != null) {
      jgen.writeStringField("coin", object.coin);
    }
    List<PropPriceItem> lslocalpropSales = object.propSales;
    // A null list leaves out prop_sales entirely. Null elements inside a list are skipped, so the
    // written array can be shorter than the list.
    if (lslocalpropSales != null) {
      jgen.writeFieldName("prop_sales");
      jgen.writeStartArray();
      for (PropPriceItem lslocalpropSalesElement : lslocalpropSales) {
        if (lslocalpropSalesElement != null) {
          COM_NICE_LIVE_PROP_DATA_PROPPRICEITEM__JSONOBJECTMAPPER.serialize(lslocalpropSalesElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.propId != null) {
      jgen.writeStringField("prop_id", object.propId);
    }
    jgen.writeNumberField("prop_type", object.propType);
    if (object.resource != null) {
      jgen.writeStringField("resource", object.resource);
    }
    BOOLEAN_TYPE_CONVERTER.serialize(object.isSupportRenew(), "support_renew", true, jgen);
    if (object.propCategoryName != null) {
      jgen.writeStringField("prop_category_name", object.propCategoryName);
    }
    if (object.id != null) {
      jgen.writeStringField("id", object.id);
    }
    jgen.writeNumberField("using", object.useState);
    // Passing false keeps the parent from opening or closing its own object, so its fields land
    // inside the one started above.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
