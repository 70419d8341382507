package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps Template to and from JSON. The list fields hold nested Sticker and Tag.Pojo objects.
 */
public final class Template$$JsonObjectMapper extends JsonMapper<Template> {
  private static final JsonMapper<Tag.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.Pojo.class);
  private static final JsonMapper<Sticker> COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

  @Override
  public Template parse(w22 jsonParser) throws IOException {
    Template instance = new Template();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(Template instance, String fieldName, w22 jsonParser) throws IOException {
    // "id" is read as a long. If the key is missing, the id stays 0.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("nameCn".equals(fieldName)) {
      instance.name_cn = jsonParser.K(null);
    } else if ("nameEn".equals(fieldName)) {
      instance.name_en = jsonParser.K(null);
    } else if ("normal_pic".equals(fieldName)) {
      instance.normal_pic = jsonParser.K(null);
    } else if ("stickers".equals(fieldName)) {
      // A value that is not an array, such as JSON null, sets the list to null. An empty array
      // gives an empty list.
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<Sticker> collection = new ArrayList<Sticker>();
        while (jsonParser.M() != l32.END_ARRAY) {
          // An element that is not an object parses to null and is still added, so the list can
          // hold null entries.
          Sticker item = COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.stickerList = collection;
      } else {
        instance.stickerList = null;
      }
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<Tag.Pojo> collection = new ArrayList<Tag.Pojo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          Tag.Pojo item = COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tagsPojo = collection;
      } else {
        instance.tagsPojo = null;
      }
    }
  }

  @Override
  public void serialize(Template object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // id is always written, even when 0.
    jsonGenerator.E("id", object.id);
    if (object.name_cn != null) {
      jsonGenerator.M("nameCn", object.name_cn);
    }
    if (object.name_en != null) {
      jsonGenerator.M("nameEn", object.name_en);
    }
    if (object.normal_pic != null) {
      jsonGenerator.M("normal_pic", object.normal_pic);
    }
    // The key is written only for a non-null list. An empty list becomes [].
    List<Sticker> lstList = object.stickerList;
    if (lstList != null) {
      jsonGenerator.l("stickers");
      jsonGenerator.J();
      for (Sticker stickerListElement : lstList) {
        // Null elements are dropped on output, so a list with null entries comes back shorter
        // after a round trip.
        if (stickerListElement != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_STICKER__JSONOBJECTMAPPER.serialize(stickerListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    List<Tag.Pojo> lstList1 = object.tagsPojo;
    if (lstList1 != null) {
      jsonGenerator.l("tags");
      jsonGenerator.J();
      for (Tag.Pojo tagsPojoElement : lstList1) {
        if (tagsPojoElement != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.serialize(tagsPojoElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
