package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.live.live.data.Live;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LiveReplay$Pojo$$JsonObjectMapper extends JsonMapper<LiveReplay.Pojo> {
  private static final JsonMapper<Comment> COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);
  private static final JsonMapper<Zan> COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Zan.class);
  private static final JsonMapper<Live.Pojo> COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  @Override
  public LiveReplay.Pojo parse(JsonParser jsonParser) throws IOException {
    com.quaronia.live.data.enumerable.LiveReplay.Pojo instance = new com.quaronia.live.data.enumerable.LiveReplay.Pojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not an object here returns null rather than an empty instance.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveReplay.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comment_info".equals(fieldName)) {
      // A comment_info value that is not an array sets comments to null, replacing the empty
      // default. A missing key keeps the empty list.
      if (jsonParser.l() != JsonToken.START_ARRAY) {
        instance.comments = null;
        return;
      }
      ArrayList<Comment> collection1 = new ArrayList<Comment>();
      while (jsonParser.M() != JsonToken.END_ARRAY) {
        Comment mapped = COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);
        collection1.add(mapped);
      }
      instance.comments = collection1;
    } else if ("comment_num".equals(fieldName)) {
      instance.commentsNum = jsonParser.G();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.G();
    } else if ("live_info".equals(fieldName)) {
      // live_info is parsed as a nested object by the Live.Pojo mapper. Unknown keys fall through
      // and are ignored.
      instance.live = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("is_like".equals(fieldName)) {
      instance.strZaned = jsonParser.K(null);
    } else if ("like_info".equals(fieldName)) {
      // like_info follows the same rule: a non-array gives null, and a missing key keeps the empty
      // list.
      if (jsonParser.l() != JsonToken.START_ARRAY) {
        instance.zans = null;
        return;
      }
      ArrayList<Zan> collection2 = new ArrayList<Zan>();
      while (jsonParser.M() != JsonToken.END_ARRAY) {
        Zan mapped = COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER.parse(jsonParser);
        collection2.add(mapped);
      }
      instance.zans = collection2;
    }
  }

  @Override
  public void serialize(LiveReplay.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // A null list is left out entirely. Null elements inside a list are skipped, so a list with
    // nulls writes fewer entries than it holds.
    List<Comment> lslocalComments = object.comments;
    if (lslocalComments != null) {
      jsonGenerator.l("comment_info");
      jsonGenerator.J();
      for (Comment lslocalcomments : lslocalComments) {
        if (lslocalcomments != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_COMMENT__JSONOBJECTMAPPER.serialize(lslocalcomments, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    // Both counts are always written, zero included.
    jsonGenerator.C("comment_num", object.commentsNum);
    jsonGenerator.C("like_num", object.likeNum);
    if (object.live != null) {
      jsonGenerator.l("live_info");
      COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }
    // is_like is left out when strZaned is null, and valueOf then reads it as not liked.
    if (object.strZaned != null) {
      jsonGenerator.M("is_like", object.strZaned);
    }
    List<Zan> lslocalZans = object.zans;
    if (lslocalZans != null) {
      jsonGenerator.l("like_info");
      jsonGenerator.J();
      for (Zan lslocalzans : lslocalZans) {
        if (lslocalzans != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_ZAN__JSONOBJECTMAPPER.serialize(lslocalzans, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
