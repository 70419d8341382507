/*
 * Converts a Show.Pojo to and from the JSON form of a show. parse advances through one object and
 * routes each key to parseField. parseField fills the matching field, builds lists and maps
 * element by element with the mappers for nested types, and hands any unmatched key to the
 * BaseRespData mapper. serialize writes the fields in a fixed order, leaves out null strings,
 * lists, maps and nested objects, and always writes numeric fields. It ends by letting the
 * BaseRespData mapper add its own fields inside the same braces. The nested mappers and converters
 * are looked up once and shared by every call.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.AdUserInfo;
import com.quaronia.common.data.enumerable.DealProductAdInfo;
import com.quaronia.common.data.enumerable.HotTagInfo;
import com.quaronia.common.data.enumerable.RecommendReason;
import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.settings.data.model.AppUpdateData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BooleanTypeConverter;
import unnamed.ShowType;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Show$Pojo$$JsonObjectMapper extends JsonMapper<Show.Pojo> {

  /**
   * Handles the keys BaseRespData declares. parseField falls back to it for unknown keys, and
   * serialize calls it with writeStartAndEnd false so its fields share this object's braces.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One converter instance serves both boolean keys, "is_recommd_from_tag" and "is_like", when
   * parsing and when writing.
   */
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();
  /**
   * Reads and writes the "type" key as a ShowType.
   */
  public static final ShowType.ShowTypeConverter COM_NICE_COMMON_DATA_ENUMERABLE_SHOWTYPES_SHOWTYPESJSONCONVERTER = new ShowType.ShowTypeConverter();
  /**
   * Each nested type's mapper is fetched from LoganSquare when the class loads and is reused for
   * every element of every show.
   */
  private static final JsonMapper<AdExtraInfo> AD_EXTRA_INFO_MAPPER = LoganSquare.mapperFor(AdExtraInfo.class);
  private static final JsonMapper<DealProductAdInfo> DEAL_PRODUCT_AD_INFO_MAPPER = LoganSquare.mapperFor(DealProductAdInfo.class);
  private static final JsonMapper<ShortVideo> SHORT_VIDEO_MAPPER = LoganSquare.mapperFor(ShortVideo.class);
  private static final JsonMapper<BrandShareInfo> BRAND_SHARE_INFO_MAPPER = LoganSquare.mapperFor(BrandShareInfo.class);
  private static final JsonMapper<Image.Pojo> IMAGE_POJO_MAPPER = LoganSquare.mapperFor(Image.Pojo.class);
  private static final JsonMapper<HotTagInfo> HOT_TAG_INFO_MAPPER = LoganSquare.mapperFor(HotTagInfo.class);
  private static final JsonMapper<Show.TopicListItem> TOPIC_LIST_ITEM_MAPPER = LoganSquare.mapperFor(Show.TopicListItem.class);
  private static final JsonMapper<AdUserInfo> AD_USER_INFO_MAPPER = LoganSquare.mapperFor(AdUserInfo.class);
  private static final JsonMapper<Zan> ZAN_MAPPER = LoganSquare.mapperFor(Zan.class);
  private static final JsonMapper<Tag.Pojo> TAG_POJO_MAPPER = LoganSquare.mapperFor(Tag.Pojo.class);
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<Show.OfficialRecommend> OFFICIAL_RECOMMEND_MAPPER = LoganSquare.mapperFor(Show.OfficialRecommend.class);
  private static final JsonMapper<UgcCardAd.Pojo> UGC_CARD_AD_POJO_MAPPER = LoganSquare.mapperFor(UgcCardAd.Pojo.class);
  private static final JsonMapper<ShareRequest.Pojo> SHARE_REQUEST_POJO_MAPPER = LoganSquare.mapperFor(ShareRequest.Pojo.class);
  private static final JsonMapper<Comment> COMMENT_MAPPER = LoganSquare.mapperFor(Comment.class);
  private static final JsonMapper<AppUpdateData> APP_UPDATE_DATA_MAPPER = LoganSquare.mapperFor(AppUpdateData.class);
  private static final JsonMapper<Sticker> STICKER_MAPPER = LoganSquare.mapperFor(Sticker.class);
  private static final JsonMapper<Show.ContentAtItem> CONTENT_AT_ITEM_MAPPER = LoganSquare.mapperFor(Show.ContentAtItem.class);
  private static final JsonMapper<RecommendReason> RECOMMEND_REASON_MAPPER = LoganSquare.mapperFor(RecommendReason.class);

    public Show.Pojo parse(JsonParser jsonParser) throws IOException {
      Show.Pojo instance = new Show.Pojo();
      // Lets parse start on a parser that has not read its first token yet, as well as on one
      // already at the object's start.
      if (jsonParser.getCurrentToken() == null) {
        jsonParser.nextToken();
      }
      // A show value that is not an object, such as JSON null, is skipped and yields null, so
      // callers must handle a null Pojo.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
      }
      // Each turn handles one key, and the loop ends on the object's closing brace.
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        // Moves from the key to its value, which is where parseField expects the parser to sit.
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // After a nested mapper finishes, the parser is on an end token and this does nothing. It
        // only skips an object or array that no branch consumed.
        jsonParser.skipChildren();
      }
      return instance;
    }

    /**
     * Compares the key against each known name in turn and acts on the first match. On entry the
     * parser is on the value's first token, and a branch that reads a structure must leave it on
     * that structure's end token.
     */
    public void parseField(Show.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("activity_url".equals(fieldName)) {
        instance.activityUrl = jsonParser.getValueAsString(null);
      } else if ("ad_extra".equals(fieldName)) {
        instance.adExtraInfo = AD_EXTRA_INFO_MAPPER.parse(jsonParser);
      } else if ("ad_info".equals(fieldName)) {
        // ad_info is a flat object of string values. Any other token, including JSON null, sets
        // the field to null.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
          Map<String, String> adInfoMap = new HashMap<String, String>();
          for (; jsonParser.nextToken() != JsonToken.END_OBJECT;) {
            // On a field-name token, getText returns the key itself.
            String adInfoKey = jsonParser.getText();
            jsonParser.nextToken();
            // An explicit null is kept as a key with a null value, and serialize writes it back as
            // null, so the key survives a round trip.
            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
              adInfoMap.put(adInfoKey, null);
            } else {
              // A number or boolean value is stored as its text.
              adInfoMap.put(adInfoKey, jsonParser.getValueAsString(null));
            }
          }
          // The map is assigned only after the closing brace is reached, replacing any earlier
          // value.
          instance.adInfo = adInfoMap;
        } else {
          instance.adInfo = null;
        }
      } else if ("ad_link".equals(fieldName)) {
        instance.adLink = jsonParser.getValueAsString(null);
      } else if ("tips".equals(fieldName)) {
        // One key feeds both adTip and feedTips.
        instance.adTip = jsonParser.getValueAsString(null);
        instance.feedTips = instance.adTip;
      } else if ("ad_type".equals(fieldName)) {
        instance.adType = jsonParser.getValueAsString(null);
      } else if ("ad_user".equals(fieldName)) {
        instance.adUserInfo = AD_USER_INFO_MAPPER.parse(jsonParser);
      } else if ("official_recommend".equals(fieldName)) {
        instance.officialRecommend = OFFICIAL_RECOMMEND_MAPPER.parse(jsonParser);
      } else if ("add_time".equals(fieldName)) {
        // getValueAsLong gives 0 for a value it cannot convert, such as null or a non-numeric
        // string.
        instance.addTime = jsonParser.getValueAsLong();
      } else if ("brand_share_info".equals(fieldName)) {
        instance.brandShareInfo = BRAND_SHARE_INFO_MAPPER.parse(jsonParser);
      } else if ("card_type".equals(fieldName)) {
        instance.cardType = jsonParser.getValueAsString(null);
      } else if ("city_id".equals(fieldName)) {
        instance.cityId = jsonParser.getValueAsString(null);
      } else if ("city_name".equals(fieldName)) {
        instance.cityName = jsonParser.getValueAsString(null);
      } else if ("comment_info".equals(fieldName)) {
        // Lists follow one pattern. Each element is handed to its mapper while the parser is on
        // the element's first token, and the loop stops at the closing bracket. A non-array value
        // leaves the field null.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Comment> commentList = new ArrayList<Comment>();
          for (; jsonParser.nextToken() != JsonToken.END_ARRAY;) {
            Comment comment = COMMENT_MAPPER.parse(jsonParser);
            commentList.add(comment);
          }
          instance.comments = commentList;
        } else {
          instance.comments = null;
        }
      } else if ("comment_num".equals(fieldName)) {
        // getValueAsInt gives 0 when the value cannot be read as a number.
        instance.commentsNum = jsonParser.getValueAsInt();
      } else if ("content".equals(fieldName)) {
        instance.content = jsonParser.getValueAsString(null);
      } else if ("content_at".equals(fieldName)) {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Show.ContentAtItem> contentAtItemList = new ArrayList<Show.ContentAtItem>();
          for (; jsonParser.nextToken() != JsonToken.END_ARRAY;) {
            // The ContentAtItem mapper returns null for a non-object element, so [null, {"uid":1}]
            // gives a two-entry list whose first entry is null.
            Show.ContentAtItem contentAtItem = CONTENT_AT_ITEM_MAPPER.parse(jsonParser);
            contentAtItemList.add(contentAtItem);
          }
          instance.contentAtList = contentAtItemList;
        } else {
          instance.contentAtList = null;
        }
      } else if ("deal_product_ad_info".equals(fieldName)) {
        instance.dealProductAdInfo = DEAL_PRODUCT_AD_INFO_MAPPER.parse(jsonParser);
      } else if ("tips".equals(fieldName)) {
        instance.feedTips = jsonParser.getValueAsString(null);
      } else if ("hot_tag_info".equals(fieldName)) {
        instance.hotTagInfo = HOT_TAG_INFO_MAPPER.parse(jsonParser);
      } else if ("id".equals(fieldName)) {
        instance.id = jsonParser.getValueAsLong();
      } else if ("img_index".equals(fieldName)) {
        instance.imageIndex = jsonParser.getValueAsInt();
      } else if ("images".equals(fieldName)) {
        // When "images" is missing, empty or not an array, Show.valueOf builds a single image from
        // the pic_*_url keys instead.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Image.Pojo> imageList = new ArrayList<Image.Pojo>();
          for (; jsonParser.nextToken() != JsonToken.END_ARRAY;) {
            Image.Pojo image = IMAGE_POJO_MAPPER.parse(jsonParser);
            imageList.add(image);
          }
          instance.images = imageList;
        } else {
          instance.images = null;
        }
      } else if ("is_advert".equals(fieldName)) {
        // Kept as an int. Show.isAd counts only the value 1 as an ad.
        instance.isAdvert = jsonParser.getValueAsInt();
      } else if ("is_recommd_from_tag".equals(fieldName)) {
        // The converter returns a Boolean, which is unboxed here.
        instance.isRecommendFromTag = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
      } else if ("latitude".equals(fieldName)) {
        // getValueAsDouble gives 0.0 when the value cannot be read as a number.
        instance.latitude = jsonParser.getValueAsDouble();
      } else if ("live_nearby_description".equals(fieldName)) {
        instance.liveNearbyDescription = jsonParser.getValueAsString(null);
      } else if ("live_url".equals(fieldName)) {
        instance.liveUrl = jsonParser.getValueAsString(null);
      } else if ("longitude".equals(fieldName)) {
        instance.longitude = jsonParser.getValueAsDouble();
      } else if ("mark_last_read".equals(fieldName)) {
        // Parsed here and written back by serialize, though Show.valueOf does not copy it into a
        // Show.
        instance.markLastRead = jsonParser.getValueAsLong();
      } else if ("module_id".equals(fieldName)) {
        instance.moduleId = jsonParser.getValueAsString(null);
      } else if ("nice_time".equals(fieldName)) {
        instance.niceTime = jsonParser.getValueAsString(null);
      } else if ("pic_210_url".equals(fieldName)) {
        // Two 210 keys feed two fields. Show.valueOf prefers pic210 ("pic_r210_url") and uses
        // oldPic210 ("pic_210_url") only when the first is empty.
        instance.oldPic210 = jsonParser.getValueAsString(null);
      } else if ("pic_r210_url".equals(fieldName)) {
        instance.pic210 = jsonParser.getValueAsString(null);
      } else if ("pic_320_url".equals(fieldName)) {
        instance.pic320 = jsonParser.getValueAsString(null);
      } else if ("pic_640_url".equals(fieldName)) {
        instance.pic640 = jsonParser.getValueAsString(null);
      } else if ("pic_750_url".equals(fieldName)) {
        instance.pic750 = jsonParser.getValueAsString(null);
      } else if ("pic_url".equals(fieldName)) {
        // picUrl is parsed but is not one of the keys Show.valueOf reads when it builds its
        // fallback image.
        instance.picUrl = jsonParser.getValueAsString(null);
      } else if ("reason".equals(fieldName)) {
        instance.recommendReason = RECOMMEND_REASON_MAPPER.parse(jsonParser);
      } else if ("recommd_reason_from_tag".equals(fieldName)) {
        instance.recommendReasonFromTag = jsonParser.getValueAsString(null);
      } else if ("share_info".equals(fieldName)) {
        // share_info nests two objects: channel key, then language key, then a ShareRequest.Pojo.
        // For example, {"a":{"cn":{...},"en":null}} gives a → {cn → request, en → null}, which
        // Show.genShareRequest later looks up by channel and language.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
          Map<String, Map<String, ShareRequest.Pojo>> shareInfoMap = new HashMap<String, Map<String, ShareRequest.Pojo>>();
          for (; jsonParser.nextToken() != JsonToken.END_OBJECT;) {
            String shareInfoKey = jsonParser.getText();
            jsonParser.nextToken();
            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
              shareInfoMap.put(shareInfoKey, null);
            } else {
              // A channel value that is neither null nor an object, such as a string or an array,
              // is recorded as null.
              if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                Map<String, ShareRequest.Pojo> shareInfoValue = new HashMap<String, ShareRequest.Pojo>();
                for (; jsonParser.nextToken() != JsonToken.END_OBJECT;) {
                  String shareInfoValueKey = jsonParser.getText();
                  jsonParser.nextToken();
                  // Per-language nulls are kept as null entries, just as at the channel level.
                  if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    shareInfoValue.put(shareInfoValueKey, null);
                  } else {
                    ShareRequest.Pojo shareRequestPojo = SHARE_REQUEST_POJO_MAPPER.parse(jsonParser);
                    shareInfoValue.put(shareInfoValueKey, shareRequestPojo);
                  }
                }
                shareInfoMap.put(shareInfoKey, shareInfoValue);
              } else {
                // skipChildren moves past the whole value, so the next nextToken lands on the
                // following channel key.
                jsonParser.skipChildren();
                shareInfoMap.put(shareInfoKey, null);
              }
            }
          }
          instance.shareRequestMap = shareInfoMap;
        } else {
          instance.shareRequestMap = null;
        }
      } else if ("video_info".equals(fieldName)) {
        // Several JSON keys differ from their field names, as here ("video_info" → shortVideo),
        // and for "paster_info", "like_info", "like_num" and "is_like".
        instance.shortVideo = SHORT_VIDEO_MAPPER.parse(jsonParser);
      } else if ("stat_id".equals(fieldName)) {
        instance.statId = jsonParser.getValueAsString(null);
      } else if ("paster_info".equals(fieldName)) {
        instance.sticker = STICKER_MAPPER.parse(jsonParser);
      } else if ("tag_info".equals(fieldName)) {
        // Show.toPojo always sets tags, so a Show that is serialized always has a tag_info array,
        // which is empty when there are no tags.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Tag.Pojo> tagList = new ArrayList<Tag.Pojo>();
          for (; jsonParser.nextToken() != JsonToken.END_ARRAY;) {
            Tag.Pojo tag = TAG_POJO_MAPPER.parse(jsonParser);
            tagList.add(tag);
          }
          instance.tags = tagList;
        } else {
          instance.tags = null;
        }
      } else if ("topic_list".equals(fieldName)) {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Show.TopicListItem> topicItemList = new ArrayList<Show.TopicListItem>();
          for (; jsonParser.nextToken() != JsonToken.END_ARRAY;) {
            Show.TopicListItem topicListItem = TOPIC_LIST_ITEM_MAPPER.parse(jsonParser);
            topicItemList.add(topicListItem);
          }
          instance.topicList = topicItemList;
        } else {
          instance.topicList = null;
        }
      } else if ("type".equals(fieldName)) {
        // The converter decides which ShowType each JSON value maps to.
        instance.type = COM_NICE_COMMON_DATA_ENUMERABLE_SHOWTYPES_SHOWTYPESJSONCONVERTER.parse(jsonParser);
      } else if ("ugc_ut_card_ad".equals(fieldName)) {
        instance.ugcCardAdPojo = UGC_CARD_AD_POJO_MAPPER.parse(jsonParser);
      } else if ("version_detail".equals(fieldName)) {
        instance.updateData = APP_UPDATE_DATA_MAPPER.parse(jsonParser);
      } else if ("user_living_status".equals(fieldName)) {
        instance.userLivingStatus = jsonParser.getValueAsString(null);
      } else if ("user_info".equals(fieldName)) {
        // The nested user object lands in userPojo. Show.valueOf turns it into a User, or into an
        // empty User when it is absent.
        instance.userPojo = USER_POJO_MAPPER.parse(jsonParser);
      } else if ("like_num".equals(fieldName)) {
        instance.zanNum = jsonParser.getValueAsInt();
      } else if ("is_like".equals(fieldName)) {
        instance.zaned = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
      } else if ("like_info".equals(fieldName)) {
        // Show.valueOf replaces a null like_info list with an empty one, so a show without this
        // key still gets a list.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Zan> zanList = new ArrayList<Zan>();
          for (; jsonParser.nextToken() != JsonToken.END_ARRAY;) {
            Zan zan = ZAN_MAPPER.parse(jsonParser);
            zanList.add(zan);
          }
          instance.zans = zanList;
        } else {
          instance.zans = null;
        }
      } else {
        // Any key not listed above goes to the BaseRespData mapper, and parse skips whatever that
        // mapper leaves unread.
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
      }
    }

    public void serialize(Show.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      // With writeStartAndEnd false, the caller supplies the braces. This method uses that to
      // embed the BaseRespData fields at its end.
      if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
      }

        // Null strings are left out rather than written as JSON null, so parsing the output gives
        // the same nulls back.
        String lactivityUrl = object.activityUrl;
        if(lactivityUrl != null) {
          jsonGenerator.writeStringField("activity_url", lactivityUrl);
        }
            // A nested object is written as its key followed by a full object, braces included,
            // produced by its own mapper.
            if(object.adExtraInfo != null) {
              jsonGenerator.writeFieldName("ad_extra");
              AD_EXTRA_INFO_MAPPER.serialize(object.adExtraInfo, jsonGenerator, true);
            }

        // ad_info is written as a flat object, and only when the map is present.
        Map<String, String> mapad_info = object.adInfo;
        if (mapad_info != null) {
          jsonGenerator.writeFieldName("ad_info");
          jsonGenerator.writeStartObject();
          for (Map.Entry<String, String> ad_info_entry : mapad_info.entrySet()) {
            // Keys are written through toString, and a null value is written as JSON null, the
            // same form parseField reads back.
            String ad_info_key = ad_info_entry.getKey().toString();
            jsonGenerator.writeFieldName(ad_info_key);
            if (ad_info_entry.getValue() != null) {
              jsonGenerator.writeString(ad_info_entry.getValue());
            } else {
              jsonGenerator.writeNull();
            }
          }
          jsonGenerator.writeEndObject();
        }

        String ladLink = object.adLink;
        if(ladLink != null) {
          jsonGenerator.writeStringField("ad_link", ladLink);
        }

        // adTip goes out under "tips". This local copy is checked again further down, before
        // feedTips is written.
        String ltips = object.adTip;
        if(ltips != null) {
          jsonGenerator.writeStringField("tips", ltips);
        }

        String ladType = object.adType;
        if(ladType != null) {
          jsonGenerator.writeStringField("ad_type", ladType);
        }
            if(object.adUserInfo != null) {
              jsonGenerator.writeFieldName("ad_user");
              AD_USER_INFO_MAPPER.serialize(object.adUserInfo, jsonGenerator, true);
            }
            if(object.officialRecommend != null) {
              jsonGenerator.writeFieldName("official_recommend");
              OFFICIAL_RECOMMEND_MAPPER.serialize(object.officialRecommend, jsonGenerator, true);
            }
            // Primitive fields are written every time, so an unset add_time still appears as 0.
            jsonGenerator.writeNumberField("add_time", object.addTime);
            if(object.brandShareInfo != null) {
              jsonGenerator.writeFieldName("brand_share_info");
              BRAND_SHARE_INFO_MAPPER.serialize(object.brandShareInfo, jsonGenerator, true);
            }

        String lcardType = object.cardType;
        if(lcardType != null) {
          jsonGenerator.writeStringField("card_type", lcardType);
        }

        String lcityId = object.cityId;
        if(lcityId != null) {
          jsonGenerator.writeStringField("city_id", lcityId);
        }

        String lcityName = object.cityName;
        if(lcityName != null) {
          jsonGenerator.writeStringField("city_name", lcityName);
        }

        List<Comment> lcomments = object.comments;
        // A null list leaves the key out. A present list is written as an array that skips null
        // entries, so the array can come out shorter than the list.
        if (lcomments != null) {
          jsonGenerator.writeFieldName("comment_info");
          jsonGenerator.writeStartArray();

          for (Comment comment_info_element : lcomments) {
            if(comment_info_element != null) {
              COMMENT_MAPPER.serialize(comment_info_element, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
        }
            // comment_num is written even when no comment_info array is.
            jsonGenerator.writeNumberField("comment_num", object.commentsNum);

        String lcontent = object.content;
        if(lcontent != null) {
          jsonGenerator.writeStringField("content", lcontent);
        }

        // content_at entries go through the ContentAtItem mapper, which leaves out a null name but
        // always writes uid.
        List<Show.ContentAtItem> lcontentAtList = object.contentAtList;
        if (lcontentAtList != null) {
          jsonGenerator.writeFieldName("content_at");
          jsonGenerator.writeStartArray();

          for (Show.ContentAtItem content_at_element : lcontentAtList) {
            if(content_at_element != null) {
              CONTENT_AT_ITEM_MAPPER.serialize(content_at_element, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
        }
            if(object.dealProductAdInfo != null) {
              jsonGenerator.writeFieldName("deal_product_ad_info");
              DEAL_PRODUCT_AD_INFO_MAPPER.serialize(object.dealProductAdInfo, jsonGenerator, true);
            }

        String lfeedTips = object.feedTips;
        // feedTips goes out under "tips" only when adTip was null, so the key appears at most
        // once. Example: adTip null and feedTips "x" writes "tips":"x", and reading that back
        // fills both adTip and feedTips with "x".
        if(lfeedTips != null && ltips == null) {
          jsonGenerator.writeStringField("tips", lfeedTips);
        }
            if(object.hotTagInfo != null) {
              jsonGenerator.writeFieldName("hot_tag_info");
              HOT_TAG_INFO_MAPPER.serialize(object.hotTagInfo, jsonGenerator, true);
            }
            // id and img_index are primitives and are always written.
            jsonGenerator.writeNumberField("id", object.id);
            jsonGenerator.writeNumberField("img_index", object.imageIndex);
            List<Image.Pojo> limages = object.images;
        if (limages != null) {
          jsonGenerator.writeFieldName("images");
          jsonGenerator.writeStartArray();

          for (Image.Pojo images_element : limages) {
            if(images_element != null) {
              IMAGE_POJO_MAPPER.serialize(images_element, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
        }
            // is_advert is written as the raw int, not as a flag.
            jsonGenerator.writeNumberField("is_advert", object.isAdvert);
            // Type converters take the key name and a flag telling them to write it, so the
            // converter writes the key, not this method.
            COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isRecommendFromTag, "is_recommd_from_tag", true, jsonGenerator);
            // latitude and longitude are always written, as 0.0 when unset.
            jsonGenerator.writeNumberField("latitude", object.latitude);

        String lliveNearbyDescription = object.liveNearbyDescription;
        if(lliveNearbyDescription != null) {
          jsonGenerator.writeStringField("live_nearby_description", lliveNearbyDescription);
        }

        String lliveUrl = object.liveUrl;
        if(lliveUrl != null) {
          jsonGenerator.writeStringField("live_url", lliveUrl);
        }
            jsonGenerator.writeNumberField("longitude", object.longitude);
            jsonGenerator.writeNumberField("mark_last_read", object.markLastRead);

        String lmoduleId = object.moduleId;
        if(lmoduleId != null) {
          jsonGenerator.writeStringField("module_id", lmoduleId);
        }

        String lniceTime = object.niceTime;
        if(lniceTime != null) {
          jsonGenerator.writeStringField("nice_time", lniceTime);
        }

        // oldPic210 is written under "pic_210_url" and pic210 under "pic_r210_url", matching
        // parseField.
        String loldPic210 = object.oldPic210;
        if(loldPic210 != null) {
          jsonGenerator.writeStringField("pic_210_url", loldPic210);
        }

        String lpic210 = object.pic210;
        if(lpic210 != null) {
          jsonGenerator.writeStringField("pic_r210_url", lpic210);
        }

        String lpic320 = object.pic320;
        if(lpic320 != null) {
          jsonGenerator.writeStringField("pic_320_url", lpic320);
        }

        String lpic640 = object.pic640;
        if(lpic640 != null) {
          jsonGenerator.writeStringField("pic_640_url", lpic640);
        }

        String lpic750 = object.pic750;
        if(lpic750 != null) {
          jsonGenerator.writeStringField("pic_750_url", lpic750);
        }

        String lpicUrl = object.picUrl;
        if(lpicUrl != null) {
          jsonGenerator.writeStringField("pic_url", lpicUrl);
        }
            if(object.recommendReason != null) {
              jsonGenerator.writeFieldName("reason");
              RECOMMEND_REASON_MAPPER.serialize(object.recommendReason, jsonGenerator, true);
            }

        String lrecommendReasonFromTag = object.recommendReasonFromTag;
        if(lrecommendReasonFromTag != null) {
          jsonGenerator.writeStringField("recommd_reason_from_tag", lrecommendReasonFromTag);
        }

        // share_info is written two levels deep, channel then language, mirroring parseField. A
        // null at either level becomes JSON null.
        Map<String, Map<String, ShareRequest.Pojo>> mapshare_info = object.shareRequestMap;
        if (mapshare_info != null) {
          jsonGenerator.writeFieldName("share_info");
          jsonGenerator.writeStartObject();
          for (Map.Entry<String, Map<String, ShareRequest.Pojo>> share_info_entry : mapshare_info.entrySet()) {
            String share_info_key = share_info_entry.getKey().toString();
            jsonGenerator.writeFieldName(share_info_key);
            if (share_info_entry.getValue() != null) {
              Map<String, ShareRequest.Pojo> share_info_value = share_info_entry.getValue();
              if (share_info_value != null) {
                jsonGenerator.writeStartObject();
                for (Map.Entry<String, ShareRequest.Pojo> share_info_value_entry : share_info_value.entrySet()) {
                  String share_info_value_key = share_info_value_entry.getKey().toString();
                  jsonGenerator.writeFieldName(share_info_value_key);
                  if (share_info_value_entry.getValue() != null) {
                    SHARE_REQUEST_POJO_MAPPER.serialize(share_info_value_entry.getValue(), jsonGenerator, true);
                  } else {
                    jsonGenerator.writeNull();
                  }
                }
                jsonGenerator.writeEndObject();
              }
            } else {
              jsonGenerator.writeNull();
            }
          }
          // Closes the outer share_info object after every channel has been written.
          jsonGenerator.writeEndObject();
        }
            if(object.shortVideo != null) {
              jsonGenerator.writeFieldName("video_info");
              SHORT_VIDEO_MAPPER.serialize(object.shortVideo, jsonGenerator, true);
            }

        String lstatId = object.statId;
        if(lstatId != null) {
          jsonGenerator.writeStringField("stat_id", lstatId);
        }
            if(object.sticker != null) {
              jsonGenerator.writeFieldName("paster_info");
              STICKER_MAPPER.serialize(object.sticker, jsonGenerator, true);
            }
            // Tags, topics and likes follow the same list rules as comment_info.
            List<Tag.Pojo> ltags = object.tags;
        if (ltags != null) {
          jsonGenerator.writeFieldName("tag_info");
          jsonGenerator.writeStartArray();

          for (Tag.Pojo tag_info_element : ltags) {
            if(tag_info_element != null) {
              TAG_POJO_MAPPER.serialize(tag_info_element, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
        }
            List<Show.TopicListItem> ltopicList = object.topicList;
        if (ltopicList != null) {
          jsonGenerator.writeFieldName("topic_list");
          jsonGenerator.writeStartArray();

          for (Show.TopicListItem topic_list_element : ltopicList) {
            if(topic_list_element != null) {
              TOPIC_LIST_ITEM_MAPPER.serialize(topic_list_element, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
        }
                // The converter receives the type even when it is null and writes the "type" key
                // itself.
                COM_NICE_COMMON_DATA_ENUMERABLE_SHOWTYPES_SHOWTYPESJSONCONVERTER.serialize(object.type, "type", true, jsonGenerator);
            if(object.ugcCardAdPojo != null) {
              jsonGenerator.writeFieldName("ugc_ut_card_ad");
              UGC_CARD_AD_POJO_MAPPER.serialize(object.ugcCardAdPojo, jsonGenerator, true);
            }
            // version_detail is written from updateData, the reverse of parseField's mapping.
            if(object.updateData != null) {
              jsonGenerator.writeFieldName("version_detail");
              APP_UPDATE_DATA_MAPPER.serialize(object.updateData, jsonGenerator, true);
            }

        String luserLivingStatus = object.userLivingStatus;
        if(luserLivingStatus != null) {
          jsonGenerator.writeStringField("user_living_status", luserLivingStatus);
        }
            if(object.userPojo != null) {
              jsonGenerator.writeFieldName("user_info");
              USER_POJO_MAPPER.serialize(object.userPojo, jsonGenerator, true);
            }
            // like_num and is_like are always written, unlike the like_info array below.
            jsonGenerator.writeNumberField("like_num", object.zanNum);
            COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.zaned, "is_like", true, jsonGenerator);
            List<Zan> lzans = object.zans;
        if (lzans != null) {
          jsonGenerator.writeFieldName("like_info");
          jsonGenerator.writeStartArray();

          for (Zan like_info_element : lzans) {
            if(like_info_element != null) {
              ZAN_MAPPER.serialize(like_info_element, jsonGenerator, true);
            }
          }

          jsonGenerator.writeEndArray();
        }
      // Parent fields come last and share this object's braces because writeStartAndEnd is false.
      parentObjectMapper.serialize(object, jsonGenerator, false);
      // The closing brace must follow the parent call so the parent fields stay inside this
      // object.
      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }

}
