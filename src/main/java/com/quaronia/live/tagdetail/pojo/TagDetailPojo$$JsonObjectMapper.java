package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps TagDetailPojo to and from JSON. Keys are matched exactly, and any key without a branch in
 * parseField is ignored.
 */
public final class TagDetailPojo$$JsonObjectMapper extends JsonMapper<TagDetailPojo> {
  /**
   * Element mappers are looked up once, when this class is initialized, and reused for every list
   * item.
   */
  public static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  public static final JsonMapper<TagCardPojo> COM_NICE_LIVE_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagCardPojo.class);

  @Override
  public TagDetailPojo parse(w22 jsonParser) throws IOException {
    TagDetailPojo instance = new TagDetailPojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object yields null, not an empty TagDetailPojo.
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
  public void parseField(TagDetailPojo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.K(null);
    }
    else if ("followers".equals(fieldName)) {
      // A non-array value, JSON null included, sets followers to null rather than to an empty
      // list. Whatever the element mapper returns is added unchecked, null included.
      if (jsonParser.l() == l32.START_ARRAY) {
        java.util.ArrayList<User.Pojo> collection0 = new java.util.ArrayList<User.Pojo>();
        while (jsonParser.M() != l32.END_ARRAY) {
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
      // When their keys are absent, followerNum, showNum and userNum keep the int default of 0.
      instance.followerNum = jsonParser.G();
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    }
    else if ("introduction".equals(fieldName)) {
      instance.introduction = jsonParser.K(null);
    }
    else if ("is_followed".equals(fieldName)) {
      instance.isFollowed = jsonParser.K(null);
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    }
    else if ("next_key".equals(fieldName)) {
      instance.nextKey = jsonParser.K(null);
    }
    else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.K(null);
    }
    else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.K(null);
    }
    else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.G();
    }
    else if ("show_info".equals(fieldName)) {
      // Same rule as followers: a non-array value leaves showInfo null.
      if (jsonParser.l() == l32.START_ARRAY) {
        java.util.ArrayList<TagCardPojo> collection0 = new java.util.ArrayList<TagCardPojo>();
        while (jsonParser.M() != l32.END_ARRAY) {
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
      instance.type = jsonParser.K(null);
    }
    else if ("user_num".equals(fieldName)) {
      instance.userNum = jsonParser.G();
    }
  }

  @Override
  public void serialize(TagDetailPojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written. Nested objects below always
    // pass true, so each carries its own wrapper.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Strings and lists are written only when non-null, so a null field drops its key instead of
    // writing JSON null.
    if (object.description != null) {
      jsonGenerator.M("description", object.description);
    }

    java.util.List<User.Pojo> lslocalfollowers = object.followers;
    if (lslocalfollowers != null) {
      jsonGenerator.l("followers");
      jsonGenerator.J();

      for (User.Pojo lslocalfollowersElement : lslocalfollowers) {
        // Null elements are skipped. A list parsed with null items therefore comes back shorter,
        // with shifted indices.
        if (lslocalfollowersElement != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(lslocalfollowersElement, jsonGenerator, true);
        }
      }

      jsonGenerator.f();
    }

    // Counts and id are always written, so a value never received serializes as 0.
    jsonGenerator.C("follower_num", object.followerNum);
    jsonGenerator.E("id", object.id);

    if (object.introduction != null) {
      jsonGenerator.M("introduction", object.introduction);
    }

    if (object.isFollowed != null) {
      jsonGenerator.M("is_followed", object.isFollowed);
    }

    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }

    if (object.nextKey != null) {
      jsonGenerator.M("next_key", object.nextKey);
    }

    if (object.picture != null) {
      jsonGenerator.M("picture", object.picture);
    }

    if (object.shareUrl != null) {
      jsonGenerator.M("shareUrl", object.shareUrl);
    }

    jsonGenerator.C("show_num", object.showNum);
    java.util.List<TagCardPojo> lslocalshowInfo = object.showInfo;
    if (lslocalshowInfo != null) {
      jsonGenerator.l("show_info");
      jsonGenerator.J();

      for (TagCardPojo lslocalshowInfoElement : lslocalshowInfo) {
        if (lslocalshowInfoElement != null) {
          COM_NICE_LIVE_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER.serialize(lslocalshowInfoElement, jsonGenerator, true);
        }
      }

      jsonGenerator.f();
    }

    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }

    jsonGenerator.C("user_num", object.userNum);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
