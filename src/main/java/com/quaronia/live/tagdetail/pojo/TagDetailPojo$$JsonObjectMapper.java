/*
 * Reads a JSON object into a TagDetailPojo and writes one back, pairing each JSON key with one
 * public field. parse walks the object's keys and passes each value to parseField, which hands the
 * followers and show_info elements to the User.Pojo and TagCardPojo mappers. serialize mirrors
 * this, writing numbers every time and strings and lists only when they are non-null.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TagDetailPojo$$JsonObjectMapper extends JsonMapper<TagDetailPojo> {
  /**
   * Both element mappers are obtained from LoganSquare.mapperFor once, when this class
   * initialises, and every parse and serialize call reuses them.
   */
  public static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  public static final JsonMapper<TagCardPojo> COM_NICE_LIVE_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagCardPojo.class);

  @Override
  public TagDetailPojo parse(JsonParser jsonParser) throws IOException {
    TagDetailPojo instance = new TagDetailPojo();
    // A fresh parser has no current token yet. Stepping once lets parse start from there, or from
    // an object that an enclosing mapper has already reached.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value gives null. skipChildren consumes an array value so the caller resumes
    // after it, and it does nothing for scalars or JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For each key, read the name, step onto the value and let parseField consume it. skipChildren
    // then discards any object or array left unread, so an unknown key such as "extra": {"a": 1}
    // is passed over.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys change nothing. getValueAsString(null) gives null for JSON null, an object or
    // an array, and the text of any other scalar, so "description": 5 is stored as "5".
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    }
    else if ("followers".equals(fieldName)) {
      // A non-array value, JSON null included, stores null rather than an empty list. The
      // User.Pojo mapper returns null for a non-object element, so [null, {...}] yields two
      // entries, the first of them null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<User.Pojo> collection0 = new java.util.ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User.Pojo item0;

          item0 = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.followers = collection0;
      }
      else {
        instance.followers = null;
      }
    }
    else if ("follower_num".equals(fieldName)) {
      // getValueAsInt gives 0 for null or unparseable text and converts numeric strings, so "12"
      // becomes 12.
      instance.followerNum = jsonParser.getValueAsInt();
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    }
    else if ("introduction".equals(fieldName)) {
      instance.introduction = jsonParser.getValueAsString(null);
    }
    else if ("is_followed".equals(fieldName)) {
      instance.isFollowed = jsonParser.getValueAsString(null);
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("next_key".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    }
    else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    }
    else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString(null);
    }
    else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt();
    }
    else if ("show_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<TagCardPojo> collection0 = new java.util.ArrayList<TagCardPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagCardPojo item0;

          item0 = COM_NICE_LIVE_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.showInfo = collection0;
      }
      else {
        instance.showInfo = null;
      }
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
    else if ("user_num".equals(fieldName)) {
      instance.userNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(TagDetailPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, into an object that the caller
    // opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings and lists are left out rather than written as JSON null, so parsing the output
    // leaves them null again.
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    java.util.List<User.Pojo> lslocalfollowers = object.followers;
    if (lslocalfollowers != null) {
      jsonGenerator.writeFieldName("followers");
      jsonGenerator.writeStartArray();

      // Null elements are skipped, so a list parsed from [null, {...}] is written back as a
      // one-element array.
      for (User.Pojo lslocalfollowersElement : lslocalfollowers) {
        if (lslocalfollowersElement != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(lslocalfollowersElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The counts and the id are written every time, as 0 when never set.
    jsonGenerator.writeNumberField("follower_num", object.followerNum);
    jsonGenerator.writeNumberField("id", object.id);

    if (object.introduction != null) {
      jsonGenerator.writeStringField("introduction", object.introduction);
    }

    if (object.isFollowed != null) {
      jsonGenerator.writeStringField("is_followed", object.isFollowed);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.nextKey != null) {
      jsonGenerator.writeStringField("next_key", object.nextKey);
    }

    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }

    if (object.shareUrl != null) {
      jsonGenerator.writeStringField("shareUrl", object.shareUrl);
    }

    jsonGenerator.writeNumberField("show_num", object.showNum);
    java.util.List<TagCardPojo> lslocalshowInfo = object.showInfo;
    if (lslocalshowInfo != null) {
      jsonGenerator.writeFieldName("show_info");
      jsonGenerator.writeStartArray();

      for (TagCardPojo lslocalshowInfoElement : lslocalshowInfo) {
        if (lslocalshowInfoElement != null) {
          COM_NICE_LIVE_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER.serialize(lslocalshowInfoElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    jsonGenerator.writeNumberField("user_num", object.userNum);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
