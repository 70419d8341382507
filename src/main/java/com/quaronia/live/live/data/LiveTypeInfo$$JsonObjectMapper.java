package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps LiveTypeInfo to and from JSON using the keys declared in its JsonField annotations.
 */
public final class LiveTypeInfo$$JsonObjectMapper extends JsonMapper<LiveTypeInfo> {

  public static final JsonMapper<LinkAnchorItem> LINKANCHORITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(LinkAnchorItem.class);

  @Override
  public LiveTypeInfo parse(JsonParser jsonParser) throws IOException {
    LiveTypeInfo instance = new LiveTypeInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any payload that is not a JSON object yields null, not an empty instance.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Keys are handled one at a time. A key with no branch in parseField leaves the instance
    // unchanged, so unknown server fields are ignored.
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveTypeInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("begin_time".equals(fieldName)) {
      instance.beginTime = jsonParser.I();
    } else if ("link_id".equals(fieldName)) {
      instance.linkId = jsonParser.K(null);
    } else if ("list".equals(fieldName)) {
      // A null or non-array value sets the list to null; an empty array gives an empty list.
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<LinkAnchorItem> collection1 = new ArrayList<LinkAnchorItem>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          // Each element goes through the LinkAnchorItem mapper, which returns null for a
          // non-object element, and that null is still added.
          collection1.add(LINKANCHORITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("nowpart".equals(fieldName)) {
      instance.nowPart = jsonParser.K(null);
    } else if ("part0_remain_time".equals(fieldName)) {
      instance.part0RemainTime = jsonParser.G();
    } else if ("part1_remain_time".equals(fieldName)) {
      instance.part1RemainTime = jsonParser.G();
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.part2RemainTime = jsonParser.G();
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(LiveTypeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Primitive fields are always written, so an unset time shows as 0. String fields are left out
    // when null.
    jsonGenerator.E("begin_time", object.beginTime);
    if (object.linkId != null) {
      jsonGenerator.M("link_id", object.linkId);
    }
    List<LinkAnchorItem> list = object.list;
    if (list != null) {
      jsonGenerator.l("list");
      jsonGenerator.J();
      for (LinkAnchorItem _item : list) {
        // Null items are skipped, so a null element is dropped on a round trip.
        if (_item != null) {
          LINKANCHORITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.nowPart != null) {
      jsonGenerator.M("nowpart", object.nowPart);
    }
    jsonGenerator.C("part0_remain_time", object.part0RemainTime);
    jsonGenerator.C("part1_remain_time", object.part1RemainTime);
    jsonGenerator.C("part2_remain_time", object.part2RemainTime);
    if (object.pkType != null) {
      jsonGenerator.M("pk_type", object.pkType);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
