/*
 * Converts between JSON and TagDetailPojoV3, a tag detail with a header, banner, brand account,
 * location, recommendation block and three lists. parse scans the top-level object and routes each
 * key through parseField, which hands nested objects and list elements to eight mappers obtained
 * once from LoganSquare. serialize walks the same fields in the same order, writing strings,
 * objects and lists only when they are non-null and userTitle every time.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.data.DiscoverDetail;
import com.quaronia.live.tagdetail.bean.LocationInfo;
import com.quaronia.live.tagdetail.bean.TagDetailBanner;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TagDetailPojoV3$$JsonObjectMapper extends JsonMapper<TagDetailPojoV3> {
  /**
   * Each mapper is resolved once, when the class initialises, and shared by all calls. Each one
   * handles a single nested object type or list element type.
   */
  public static final JsonMapper<TagHotUserPojo> COM_NICE_LIVE_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagHotUserPojo.class);
  public static final JsonMapper<BrandAccount> COM_NICE_LIVE_TAGDETAIL_POJO_BRANDACCOUNT__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandAccount.class);
  public static final JsonMapper<TagDetailHeaderPojo> COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILHEADERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailHeaderPojo.class);
  public static final JsonMapper<TagDetailRecommend> COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailRecommend.class);
  public static final JsonMapper<LocationInfo> COM_NICE_LIVE_TAGDETAIL_BEAN_LOCATIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LocationInfo.class);
  public static final JsonMapper<TagDetailBanner> COM_NICE_LIVE_TAGDETAIL_BEAN_TAGDETAILBANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagDetailBanner.class);
  public static final JsonMapper<Show.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  public static final JsonMapper<DiscoverDetail.SubCategory> COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverDetail.SubCategory.class);

  @Override
  public TagDetailPojoV3 parse(JsonParser jsonParser) throws IOException {
    TagDetailPojoV3 instance = new TagDetailPojoV3();
    // Advancing only when there is no current token accepts both a fresh parser and one already
    // sitting on START_OBJECT inside an enclosing document.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, yields null. skipChildren consumes an array's
    // contents so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For each key, read the name, move onto the value and let parseField consume it. Then skip
    // any object or array it left unread, which is how unknown nested keys are passed over.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailPojoV3 instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each nested object goes to its own mapper, which returns null for JSON null or any
    // non-object value. That mapper leaves the parser on the object's END_OBJECT, so the outer
    // skipChildren does nothing.
    if ("banner".equals(fieldName)) {
      instance.banner = COM_NICE_LIVE_TAGDETAIL_BEAN_TAGDETAILBANNER__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("brand_account".equals(fieldName)) {
      instance.brandAccount = COM_NICE_LIVE_TAGDETAIL_POJO_BRANDACCOUNT__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("head".equals(fieldName)) {
      instance.head = COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILHEADERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("userTitle".equals(fieldName)) {
      // userTitle becomes 0 when the value is null or non-numeric: "userTitle": "3" gives 3, but
      // "userTitle": "x" gives 0.
      instance.userTitle = jsonParser.getValueAsInt();
    }
    else if ("location_info".equals(fieldName)) {
      instance.locationInfo = COM_NICE_LIVE_TAGDETAIL_BEAN_LOCATIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("nextkey_shows".equals(fieldName)) {
      // The two next-key strings are stored as given. A JSON null leaves them null, and they are
      // then left out when serialising.
      instance.nextKeyShows = jsonParser.getValueAsString(null);
    }
    else if ("nextkey_userinfos".equals(fieldName)) {
      instance.nextKeyUserinfos = jsonParser.getValueAsString(null);
    }
    else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString(null);
    }
    else if ("show_map_enable".equals(fieldName)) {
      // show_map_enable is kept as text, so a JSON true or 1 arrives as "true" or "1".
      instance.showMapEnable = jsonParser.getValueAsString(null);
    }
    else if ("shows".equals(fieldName)) {
      // An absent shows key keeps the empty list the constructor made, but an explicit non-array
      // value such as null replaces it with null. Elements that are not objects come back from the
      // Show.Pojo mapper as null and are still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Show.Pojo> collection0 = new java.util.ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo item0;

          item0 = COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.shows = collection0;
      }
      else {
        instance.shows = null;
      }
    }
    else if ("show_style".equals(fieldName)) {
      instance.showStyle = jsonParser.getValueAsString(null);
    }
    else if ("style".equals(fieldName)) {
      instance.style = jsonParser.getValueAsString(null);
    }
    else if ("sub_head".equals(fieldName)) {
      // sub_head uses the same list handling as shows, with each element read through the
      // DiscoverDetail.SubCategory mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DiscoverDetail.SubCategory> collection0 = new java.util.ArrayList<DiscoverDetail.SubCategory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DiscoverDetail.SubCategory item0;

          item0 = COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.subHead = collection0;
      }
      else {
        instance.subHead = null;
      }
    }
    else if ("sub_tag_style".equals(fieldName)) {
      instance.subTagStyle = jsonParser.getValueAsString(null);
    }
    else if ("tag_recommend".equals(fieldName)) {
      instance.tagRecommend = COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
    else if ("userinfos".equals(fieldName)) {
      // userinfos follows the same rule: a missing key means an empty list, and a non-array value
      // means null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<TagHotUserPojo> collection0 = new java.util.ArrayList<TagHotUserPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagHotUserPojo item0;

          item0 = COM_NICE_LIVE_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.userinfos = collection0;
      }
      else {
        instance.userinfos = null;
      }
    }
  }

  @Override
  public void serialize(TagDetailPojoV3 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for embedding in an object the
    // caller already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each nested object is written as a field name followed by a complete object from its own
    // mapper, always with start and end markers.
    if (object.banner != null) {
      jsonGenerator.writeFieldName("banner");
      COM_NICE_LIVE_TAGDETAIL_BEAN_TAGDETAILBANNER__JSONOBJECTMAPPER.serialize(object.banner, jsonGenerator, true);
    }

    if (object.brandAccount != null) {
      jsonGenerator.writeFieldName("brand_account");
      COM_NICE_LIVE_TAGDETAIL_POJO_BRANDACCOUNT__JSONOBJECTMAPPER.serialize(object.brandAccount, jsonGenerator, true);
    }

    if (object.head != null) {
      jsonGenerator.writeFieldName("head");
      COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILHEADERPOJO__JSONOBJECTMAPPER.serialize(object.head, jsonGenerator, true);
    }

    // Written unconditionally, so an unset userTitle appears as 0.
    jsonGenerator.writeNumberField("userTitle", object.userTitle);
    if (object.locationInfo != null) {
      jsonGenerator.writeFieldName("location_info");
      COM_NICE_LIVE_TAGDETAIL_BEAN_LOCATIONINFO__JSONOBJECTMAPPER.serialize(object.locationInfo, jsonGenerator, true);
    }

    if (object.nextKeyShows != null) {
      jsonGenerator.writeStringField("nextkey_shows", object.nextKeyShows);
    }

    if (object.nextKeyUserinfos != null) {
      jsonGenerator.writeStringField("nextkey_userinfos", object.nextKeyUserinfos);
    }

    if (object.shareUrl != null) {
      jsonGenerator.writeStringField("shareUrl", object.shareUrl);
    }

    if (object.showMapEnable != null) {
      jsonGenerator.writeStringField("show_map_enable", object.showMapEnable);
    }

    // The list is read once into a local before the null check and the loop. Null elements are
    // skipped, so a parsed list that contains nulls shrinks on output.
    java.util.List<Show.Pojo> lslocalshows = object.shows;
    if (lslocalshows != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();

      for (Show.Pojo lslocalshowsElement : lslocalshows) {
        if (lslocalshowsElement != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(lslocalshowsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.showStyle != null) {
      jsonGenerator.writeStringField("show_style", object.showStyle);
    }

    if (object.style != null) {
      jsonGenerator.writeStringField("style", object.style);
    }

    // An empty sub_head list, including the constructor's default, is written as [].
    java.util.List<DiscoverDetail.SubCategory> lslocalsubHead = object.subHead;
    if (lslocalsubHead != null) {
      jsonGenerator.writeFieldName("sub_head");
      jsonGenerator.writeStartArray();

      for (DiscoverDetail.SubCategory lslocalsubHeadElement : lslocalsubHead) {
        if (lslocalsubHeadElement != null) {
          COM_NICE_LIVE_DISCOVERY_DATA_DISCOVERDETAIL_SUBCATEGORY__JSONOBJECTMAPPER.serialize(lslocalsubHeadElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.subTagStyle != null) {
      jsonGenerator.writeStringField("sub_tag_style", object.subTagStyle);
    }

    if (object.tagRecommend != null) {
      jsonGenerator.writeFieldName("tag_recommend");
      COM_NICE_LIVE_TAGDETAIL_POJO_TAGDETAILRECOMMEND__JSONOBJECTMAPPER.serialize(object.tagRecommend, jsonGenerator, true);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    java.util.List<TagHotUserPojo> lslocaluserinfos = object.userinfos;
    if (lslocaluserinfos != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();

      for (TagHotUserPojo lslocaluserinfosElement : lslocaluserinfos) {
        if (lslocaluserinfosElement != null) {
          COM_NICE_LIVE_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER.serialize(lslocaluserinfosElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Closes only the object that this call opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
