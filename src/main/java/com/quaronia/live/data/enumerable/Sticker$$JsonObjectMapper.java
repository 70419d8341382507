/*
 * Reads a Sticker from a JSON object field by field and writes it back out. parse hands each key
 * to parseField and skips keys it does not know. serialize writes id and both flags every time,
 * and leaves out each text field or position that is null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.StickerPositionInfo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Maps Sticker to and from JSON. The position goes through the StickerPositionInfo mapper.
 */
public final class Sticker$$JsonObjectMapper extends JsonMapper<Sticker> {
  private static final JsonMapper<StickerPositionInfo> COM_NICE_COMMON_DATA_ENUMERABLE_STICKERPOSITIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StickerPositionInfo.class);

  @Override
  public Sticker parse(JsonParser jsonParser) throws IOException {
    Sticker instance = new Sticker();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value gives null instead of an empty Sticker; skipChildren
    // steps over a whole array so the parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array left unread under an unknown key, so the next nextToken
      // lands on a field name; after a scalar or a parsed position it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Compares the key against each known name in turn; a key that matches none leaves the instance
   * unchanged, and a key given twice keeps its last value.
   */
  @Override
  public void parseField(Sticker instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong converts numeric text as well as numbers; a null or a value it cannot
      // convert gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and the text of a
      // number or boolean.
      instance.name = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("adver_pic".equals(fieldName)) {
      instance.adverPic = jsonParser.getValueAsString(null);
    } else if ("small_pic".equals(fieldName)) {
      instance.smallPic = jsonParser.getValueAsString(null);
    } else if ("normal_pic".equals(fieldName)) {
      instance.normalPic = jsonParser.getValueAsString(null);
    } else if ("hot_show_num".equals(fieldName)) {
      // A number in the JSON is stored as its text, so 12 becomes "12".
      instance.hotShowNum = jsonParser.getValueAsString(null);
    } else if ("last_show_num".equals(fieldName)) {
      instance.lastShowNum = jsonParser.getValueAsString(null);
    } else if ("is_scene_sticker".equals(fieldName)) {
      // getValueAsBoolean reads true for JSON true, a non-zero integer or the text "true";
      // anything else gives false.
      instance.isSceneSticker = jsonParser.getValueAsBoolean();
    } else if ("ban_collect".equals(fieldName)) {
      instance.banCollect = jsonParser.getValueAsBoolean();
    } else if ("position_info".equals(fieldName)) {
      // Returns null for a JSON null here; otherwise the nested mapper consumes the whole position
      // object.
      instance.positionInfo = COM_NICE_COMMON_DATA_ENUMERABLE_STICKERPOSITIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Sticker object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id and the two flags have no null check, so they are written even when left at their
    // defaults.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.adverPic != null) {
      jsonGenerator.writeStringField("adver_pic", object.adverPic);
    }
    if (object.smallPic != null) {
      jsonGenerator.writeStringField("small_pic", object.smallPic);
    }
    if (object.normalPic != null) {
      jsonGenerator.writeStringField("normal_pic", object.normalPic);
    }
    if (object.hotShowNum != null) {
      jsonGenerator.writeStringField("hot_show_num", object.hotShowNum);
    }
    if (object.lastShowNum != null) {
      jsonGenerator.writeStringField("last_show_num", object.lastShowNum);
    }
    jsonGenerator.writeBooleanField("is_scene_sticker", object.isSceneSticker);
    jsonGenerator.writeBooleanField("ban_collect", object.banCollect);
    if (object.positionInfo != null) {
      jsonGenerator.writeFieldName("position_info");
      // Passing true makes the nested mapper open and close its own object after the field name.
      COM_NICE_COMMON_DATA_ENUMERABLE_STICKERPOSITIONINFO__JSONOBJECTMAPPER.serialize(object.positionInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
