/*
 * Converts CouponListData to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's mapper contract. parse walks one JSON object key by key and passes each
 * value to parseField. parseField fills count and builds the coupon list, handing each array
 * element to the CouponItemData mapper held in a static field. serialize writes the same two keys
 * back and leaves out any that are null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CouponListData$$JsonObjectMapper extends JsonMapper<CouponListData> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for list
   * elements.
   */
  public static final JsonMapper<CouponItemData> COUPONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CouponItemData.class);

  @Override
  public CouponListData parse(JsonParser jsonParser) throws IOException {
    CouponListData instance = new CouponListData();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on this
    // object's START_OBJECT, as when this is called for a nested value, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value. The skipChildren after parseField then jumps past any
      // object or array left unread, such as the value of an unknown key, so the loop resumes at
      // the next key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // getValueAsString turns a numeric count into its text, so 12 becomes "12". A JSON null
      // gives null.
      instance.setCount(jsonParser.getValueAsString(null));
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CouponItemData> collection1 = new ArrayList<CouponItemData>();
        // Each element is parsed in place. A JSON null element comes back from the item mapper as
        // null and is still added, so [{...}, null] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CouponItemData item1 = COUPONITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setCouponItems(collection1);
      } else {
        // A null or any other non-array value clears the list.
        instance.setCouponItems(null);
      }
    }
  }

  @Override
  public void serialize(CouponListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCount() != null) {
      jsonGenerator.writeStringField("count", object.getCount());
    }

    List<CouponItemData> lislist = object.getCouponItems();
    if (lislist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (CouponItemData liselement : lislist) {
        // Null elements are dropped, so the two-element list above is written back as a
        // one-element array.
        if (liselement != null) {
          COUPONITEM__JSONOBJECTMAPPER.serialize(liselement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
